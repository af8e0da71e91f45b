// Stand-in for the voice kit's speech translation request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.translate.request;

import com.hihonor.intelligent.bean.Endpoint;

public class SpeechTranslateRequest {
    private Endpoint endpoint;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }
}
