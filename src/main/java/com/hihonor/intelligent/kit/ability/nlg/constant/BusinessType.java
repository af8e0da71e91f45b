package com.hihonor.intelligent.kit.ability.nlg.constant;

/**
 * The business an NLG request serves (calls or notes). Its tag goes to the cloud as the request
 * body's businessScene, which the request header repeats as x-business-tag.
 */
public enum BusinessType {
    CALL("call"),
    NOTES("notes");

    private final String businessTag;

    BusinessType(String businessTag) {
        this.businessTag = businessTag;
    }

    public String getBusinessTag() {
        return businessTag;
    }
}
