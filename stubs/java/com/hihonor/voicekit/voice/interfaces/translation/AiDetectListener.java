// Stand-in for the voice engine SDK's language detection listener (outside code, no registry
// serves it).
package com.hihonor.voicekit.voice.interfaces.translation;

import com.hihonor.voicekit.voice.remote.translation.TextDetectResult;

public interface AiDetectListener {
    void onDetectError(int errorCode, String errorMsg);

    void onDetectResult(TextDetectResult result);
}
