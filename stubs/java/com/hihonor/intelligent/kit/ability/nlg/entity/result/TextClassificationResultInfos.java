// Stand-in for the voice kit NLG SDK's text classification result (outside code, no registry serves it):
// the raw result text of the cloud event.
package com.hihonor.intelligent.kit.ability.nlg.entity.result;

public class TextClassificationResultInfos {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
