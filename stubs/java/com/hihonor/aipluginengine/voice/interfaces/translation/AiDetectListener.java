// Stand-in for the AI plugin engine SDK's language detection listener (outside code, no registry
// serves it).
package com.hihonor.aipluginengine.voice.interfaces.translation;

import com.hihonor.aipluginengine.voice.remote.translation.TextDetectResult;

public interface AiDetectListener {
    void onDetectError(int errorCode, String errorMsg);

    void onDetectResult(TextDetectResult result);
}
