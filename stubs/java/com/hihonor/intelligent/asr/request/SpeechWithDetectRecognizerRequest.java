// Stand-in for the voice kit's recognition-with-detection request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.asr.request;

import com.hihonor.intelligent.bean.Endpoint;

public class SpeechWithDetectRecognizerRequest {
    private Endpoint endpoint;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }
}
