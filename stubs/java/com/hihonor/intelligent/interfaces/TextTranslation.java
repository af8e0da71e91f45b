// Stand-in for the voice kit's text translation client (outside code, no registry serves it), as
// VoiceKit.createTextTranslation hands it out: language detection with a config, and destroy.
package com.hihonor.intelligent.interfaces;

import android.os.Bundle;

import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.result.DetectResult;

public interface TextTranslation {
    void detect(DetectRequest request, Bundle config, EventListener<DetectResult> listener);

    void destroy();
}
