// Stand-in for the voice kit's conversation start request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.llm.request;

public class StartConversationRequest {
    private String businessTag;
    private boolean privateStatus;

    public String getBusinessTag() {
        return businessTag;
    }

    public boolean isPrivateStatus() {
        return privateStatus;
    }
}
