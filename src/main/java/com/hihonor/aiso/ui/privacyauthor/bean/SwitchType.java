/*
 * Fixed set of AI search switches, each pairing an identifier equal to its constant name with a
 * Chinese description. toString joins them, so AI_SEARCH prints as "AI_SEARCH: AI搜索功能开关".
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

public enum SwitchType {
    AI_SEARCH("AI_SEARCH", "AI搜索功能开关"),
    CROSS_DEVICE_AI_SEARCH("CROSS_DEVICE_AI_SEARCH", "跨设备AI搜索功能开关"),
    AI_ENHANCEMENT("AI_ENHANCEMENT", "AI智能增强功能开关"),
    AI_SEARCH_AUTH("AI_SEARCH_AUTH", "AI搜索授权开关");
    private final String description; // 描述

    private final String name; // 名称

    SwitchType(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + ": " + description;
    }
}
