// Stand-in for the voice kit's multimodal inference request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.mmqa.request;

import com.hihonor.intelligent.bean.Endpoint;

public class InferRequest {
    private Endpoint endpoint;
    private String businessTag;
    private long ts;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
