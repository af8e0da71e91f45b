// Stand-in for the voice kit NLG SDK's completion result (outside code, no registry serves it): the result
// text handed to the caller.
package com.hihonor.intelligent.kit.ability.nlg.entity.result;

public class CompletionTemplateResult {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
