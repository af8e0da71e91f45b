/*
 * Holds the parsed web parse rule file, filled by Gson in
 * CollectionConfigManager.initAppParseRuleJson. Its lists feed three things. appParseRuleInfo
 * supplies the per-activity rules, and userAgentList is read by a 1-based index. webViewList,
 * forceMhtList and validUrlWebViews are attached to every rule returned. supportGetUrlActivityList
 * answers isSupportGetUrlByPkgAndAct. Any list missing from the file stays null.
 */
package com.hihonor.collectcenter.collect.webcollect;

import com.hihonor.collectcenter.collect.webcollect.bean.SupportGetUrlActivityListBean;

import java.util.List;

import unnamed.CollectPreferenceLogger;

public class CollectionParseRuleJson {
    private List<AppParseRuleInfo> appParseRuleInfo;
    private List<String> webViewList;
    private List<String> forceMhtList;
    private List<SupportGetUrlActivityListBean> supportGetUrlActivityList;
    private List<String> validUrlWebViews;
    /**
     * Read by each rule's userAgentIndex, where 1 means the first entry.
     */
    private List<String> userAgentList;

    /**
     * Sets only the rule list; the other lists stay null until Gson fills them.
     */
    public CollectionParseRuleJson(List<AppParseRuleInfo> appParseRuleInfos) {
        this.appParseRuleInfo = appParseRuleInfos;
    }

    public List<AppParseRuleInfo> getAppParseRuleInfo() {
        return appParseRuleInfo;
    }

    public List<String> getWebViewList() {
        return webViewList;
    }

    public List<String> getForceMhtList() {
        return forceMhtList;
    }

    public List<SupportGetUrlActivityListBean> getSupportGetUrlActivityList() {
        return supportGetUrlActivityList;
    }

    public void setSupportGetUrlActivityList(
            List<SupportGetUrlActivityListBean> supportGetUrlActivityList) {
        this.supportGetUrlActivityList = supportGetUrlActivityList;
    }

    public List<String> getValidUrlWebViews() {
        return validUrlWebViews;
    }

    public List<String> getUserAgentList() {
        return userAgentList;
    }

    @Override
    public String toString() {
        // Builds the text from every list field; userAgentList and the closing brace are appended
        // by CollectPreferenceLogger.q.
        return CollectPreferenceLogger.q(new StringBuilder("CollectionParseRuleJson{appParseRuleInfo =")
                .append(appParseRuleInfo).append("webViewList =").append(webViewList)
                .append("forceMhtList =").append(forceMhtList).append("supportGetUrlActivityList =")
                .append(supportGetUrlActivityList).append("validUrlWebViews =").append(validUrlWebViews)
                .append(", userAgentList ="), userAgentList, '}');
    }
}
