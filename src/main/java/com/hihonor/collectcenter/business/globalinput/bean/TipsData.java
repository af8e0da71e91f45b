package com.hihonor.collectcenter.business.globalinput.bean;

/**
 * Global Input 提示数据: the "showSuggestion" payload that GlobalInputHandler parses from the brain's
 * data JSON.
 */
public class TipsData {
    private String message;

    public String getMessage() {
        return this.message;
    }
}
