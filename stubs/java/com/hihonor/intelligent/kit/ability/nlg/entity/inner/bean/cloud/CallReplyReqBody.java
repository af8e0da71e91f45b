// Stand-in for the voice kit NLG SDK's call reply body (outside code, no registry serves it): the
// JSON body that the kit posts to its cloud.
package com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud;

import com.hihonor.intelligent.bean.Endpoint;

public class CallReplyReqBody {
    private Endpoint endpoint;
    private String srcData;
    private String templateId;
    private String sessionId;
    private int maxRound;
    private String localRspHistoryContent;
    private String businessScene;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setSrcData(String srcData) {
        this.srcData = srcData;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMaxRound(int maxRound) {
        this.maxRound = maxRound;
    }

    public void setLocalRspHistoryContent(String localRspHistoryContent) {
        this.localRspHistoryContent = localRspHistoryContent;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }
}
