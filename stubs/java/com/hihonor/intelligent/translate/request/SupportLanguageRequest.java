// Stand-in for the voice kit's supported languages query (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.translate.request;

import com.hihonor.intelligent.bean.Endpoint;

public class SupportLanguageRequest {
    private Endpoint endpoint;
    private String translateType;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setTranslateType(String translateType) {
        this.translateType = translateType;
    }
}
