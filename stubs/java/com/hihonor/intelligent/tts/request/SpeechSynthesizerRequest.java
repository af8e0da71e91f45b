// Stand-in for the voice kit's speech synthesis request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.tts.request;

import com.hihonor.intelligent.bean.Endpoint;

public class SpeechSynthesizerRequest {
    private Endpoint endpoint;
    private String id;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public String getId() {
        return id;
    }
}
