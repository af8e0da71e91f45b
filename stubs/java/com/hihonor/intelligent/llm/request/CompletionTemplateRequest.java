// Stand-in for the voice kit's completion request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.llm.request;

import com.hihonor.intelligent.bean.Endpoint;

public class CompletionTemplateRequest {
    private Endpoint endpoint;
    private String businessTag;
    private boolean privateStatus;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public boolean isPrivateStatus() {
        return privateStatus;
    }
}
