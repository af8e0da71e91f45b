// Stand-in for the voice kit NLG SDK's call summary input (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.bean;

public class CallSummaryRequestBean {
    private String srcData;

    public String getSrcData() {
        return srcData;
    }
}
