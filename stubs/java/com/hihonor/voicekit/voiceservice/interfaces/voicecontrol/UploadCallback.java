// Stand-in for the voice engine SDK's upload callback (outside code, no registry serves it).
package com.hihonor.voicekit.voiceservice.interfaces.voicecontrol;

import android.os.Bundle;

public interface UploadCallback {
    void onResult(Bundle bundle);
}
