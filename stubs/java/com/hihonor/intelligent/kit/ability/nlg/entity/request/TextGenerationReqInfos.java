// Stand-in for the voice kit NLG SDK's text generation request (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.request;

import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallReplyGenerationRequestBean;

public class TextGenerationReqInfos {
    private CallReplyGenerationRequestBean callResponseGenerationRequestBean;

    public CallReplyGenerationRequestBean getCallResponseGenerationRequestBean() {
        return callResponseGenerationRequestBean;
    }
}
