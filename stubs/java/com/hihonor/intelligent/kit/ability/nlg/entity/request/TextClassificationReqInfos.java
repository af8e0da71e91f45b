// Stand-in for the voice kit NLG SDK's text classification request (outside code, no registry serves
// it).
package com.hihonor.intelligent.kit.ability.nlg.entity.request;

import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallAntiFraudRequestBean;

public class TextClassificationReqInfos {
    private CallAntiFraudRequestBean callAntiFraudRequestBean;

    public CallAntiFraudRequestBean getCallAntiFraudRequestBean() {
        return callAntiFraudRequestBean;
    }
}
