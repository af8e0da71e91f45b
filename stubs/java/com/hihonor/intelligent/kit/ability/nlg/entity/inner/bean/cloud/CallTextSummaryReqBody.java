// Stand-in for the voice kit NLG SDK's call summary body (outside code, no registry serves it): the
// JSON body that the kit posts to its cloud.
package com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud;

import com.hihonor.intelligent.bean.Endpoint;

public class CallTextSummaryReqBody {
    private Endpoint endpoint;
    private String srcData;
    private String businessScene;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setSrcData(String srcData) {
        this.srcData = srcData;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }
}
