// Stand-in for the voice access (cloud access) SDK's PKI authentication (outside code, no registry serves it). The maker's
// authentication server is not reachable from this build; the step only logs that.
package com.hihonor.voiceaccess.auth.pki;

import android.util.Log;

public class AuthByPki {
    public static void handlePkiAuth(AuthByPki auth, String response) {
        Log.w("AuthByPki", "authentication server not available");
    }
}
