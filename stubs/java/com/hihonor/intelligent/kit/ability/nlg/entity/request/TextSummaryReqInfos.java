// Stand-in for the voice kit NLG SDK's text summary request (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.request;

import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallSummaryRequestBean;
import com.hihonor.intelligent.kit.ability.nlg.entity.bean.NoteSummaryRequestBean;

public class TextSummaryReqInfos {
    private CallSummaryRequestBean callTextSummaryRequestBean;
    private NoteSummaryRequestBean noteTextSummaryRequestBean;

    public CallSummaryRequestBean getCallTextSummaryRequestBean() {
        return callTextSummaryRequestBean;
    }

    public NoteSummaryRequestBean getNoteTextSummaryRequestBean() {
        return noteTextSummaryRequestBean;
    }
}
