package com.hihonor.rcmsdk.domain;

/**
 * One change of the server's sensitive word list in an incremental update, read from JSON:
 * operateType 1 adds the word, 2 removes it.
 */
public class ITRiskDeltaResult {
    private String word;
    private int operateType;

    public String getWord() {
        return word;
    }

    public int getOperateType() {
        return operateType;
    }
}
