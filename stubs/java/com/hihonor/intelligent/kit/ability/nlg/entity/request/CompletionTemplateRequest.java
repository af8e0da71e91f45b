// Stand-in for the voice kit NLG SDK's completion request (outside code, no registry serves it): the
// business and scene it serves and the sub-request of each kind, as the calling app fills them in.
package com.hihonor.intelligent.kit.ability.nlg.entity.request;

import com.hihonor.intelligent.kit.ability.nlg.constant.BusinessType;
import com.hihonor.intelligent.kit.ability.nlg.constant.SceneType;

public class CompletionTemplateRequest {
    private BusinessType bussinessTag;
    private SceneType businessScene;
    private TextClassificationReqInfos textClassificationReqInfos;
    private TextGenerationReqInfos textGenerationReqInfos;
    private TextSummaryReqInfos textSummaryReqInfos;

    public BusinessType getBussinessTag() {
        return bussinessTag;
    }

    public SceneType getBusinessScene() {
        return businessScene;
    }

    public TextClassificationReqInfos getTextClassificationReqInfos() {
        return textClassificationReqInfos;
    }

    public TextGenerationReqInfos getTextGenerationReqInfos() {
        return textGenerationReqInfos;
    }

    public TextSummaryReqInfos getTextSummaryReqInfos() {
        return textSummaryReqInfos;
    }
}
