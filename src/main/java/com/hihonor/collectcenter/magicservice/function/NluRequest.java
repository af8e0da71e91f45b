package com.hihonor.collectcenter.magicservice.function;

/**
 * The request the NLU service parses, sent as JSON through Gson: {"text": ...}.
 */
public class NluRequest {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
