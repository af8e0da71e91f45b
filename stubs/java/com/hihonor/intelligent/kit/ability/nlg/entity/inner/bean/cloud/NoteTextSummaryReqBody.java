// Stand-in for the voice kit NLG SDK's note summary body (outside code, no registry serves it): the
// JSON body that the kit posts to its cloud; privateStatus, which the kit copies into
// the x-private-status header, is "0" (not private) as nothing sets it.
package com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud;

import com.hihonor.intelligent.bean.Endpoint;

public class NoteTextSummaryReqBody {
    private Endpoint endpoint;
    private String completionType;
    private String templateId;
    private String srcIdentity;
    private String conversationId;
    private String srcData;
    private String businessScene;
    private String privateStatus = "0";

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setCompletionType(String completionType) {
        this.completionType = completionType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setSrcIdentity(String srcIdentity) {
        this.srcIdentity = srcIdentity;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setSrcData(String srcData) {
        this.srcData = srcData;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }
}
