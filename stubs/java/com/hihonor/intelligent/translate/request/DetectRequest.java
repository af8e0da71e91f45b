// Stand-in for the voice kit's language detection request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.translate.request;

import com.hihonor.intelligent.bean.Endpoint;

public class DetectRequest {
    private Endpoint endpoint;
    private String text;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setText(String text) {
        this.text = text;
    }
}
