// Stand-in for the secure-component SDK's NativeLib.
package com.hihonor.secure.android.common.toolv2;

import android.content.Context;

// The native library signs with a key only it holds; this machine has no such library, so signing is refused.
public class NativeLib {
    public String hs(Context context, byte[] keyMaterial, String aad, String data) {
        throw new UnsupportedOperationException("native signing library is not available");
    }
}
