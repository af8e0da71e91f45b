/*
 * Holds the parsed web parse rule asset: the per-app rules plus shared lists of web views,
 * force-MHT entries, URL-valid web views and user agents, filled by Gson from matching JSON keys;
 * any list absent from the JSON stays null.
 */
package com.hihonor.collectcenter.webcollect;

import java.util.List;

public class CollectionParseRuleJson {
    private List<AppParseRuleInfo> appParseRuleInfo;
    private List<String> webViewList;
    private List<String> forceMhtList;
    private List<String> validUrlWebViews;
    /**
     * Indexed from 1 by each rule's userAgentIndex when rules are resolved.
     */
    private List<String> userAgentList;

    /**
     * Sets only the rule list; the other lists stay null unless filled by Gson.
     */
    public CollectionParseRuleJson(List<AppParseRuleInfo> ruleInfos) {
        this.appParseRuleInfo = ruleInfos;
    }

    public List<AppParseRuleInfo> getAppParseRuleInfo() {
        return appParseRuleInfo;
    }

    public List<String> getForceMhtList() {
        return forceMhtList;
    }

    public List<String> getUserAgentList() {
        return userAgentList;
    }

    public List<String> getValidUrlWebViews() {
        return validUrlWebViews;
    }

    public List<String> getWebViewList() {
        return webViewList;
    }

    @Override
    public String toString() {
        return  "CollectionParseRuleJson" +
                "{appParseRuleInfo =" + appParseRuleInfo +
                "webViewList =" + webViewList +
                "forceMhtList =" + forceMhtList +
                "validUrlWebViews =" + validUrlWebViews +
                ", userAgentList =" + userAgentList +
                '}';
    }
}
