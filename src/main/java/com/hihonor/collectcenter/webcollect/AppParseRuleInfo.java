/*
 * Holds one app's parse configuration as a plain bean of strings, ints, flags and lists of rule
 * objects, with no validation and no defaults beyond Java's null, 0 and false. The nested
 * RuleInfo, ImageDisplayRule, ParamRule and NativeUrlRule classes each describe a single rule, and
 * NativeUrlRule in turn holds a list of ParamRule. Setters store the list they are given and
 * getters return that same reference, so a list changed through a getter changes this object.
 * toString nests each rule's own toString to produce text for logging.
 */
package com.hihonor.collectcenter.webcollect;

import java.util.List;

public class AppParseRuleInfo {
    /**
     * These static final int constants are inlined into any class that reads them, so a changed
     * value reaches that class only after it is recompiled too.
     */
    public static final int PARAM_RULE_0 = 0;
    public static final int PARAM_RULE_1000 = 1000;
    public static final int PARAM_RULE_100 = 100;
    public static final int PARAM_RULE_100_KEYPATH_LEN = 2;
    private String activityInfo; // 适配的页面

    private List<RuleInfo> titleRules; // 获取标题的规则
    /**
     * titleRules and titlePaths are separate lists of the same RuleInfo type; neither getter falls
     * back to the other when one is null.
     */
    private List<RuleInfo> titlePaths; // 获取标题的规则
    private List<ImageDisplayRule> imageRules; // 内嵌图片的显示方式
    /**
     * titleDepth, webViewPos and userAgentIndex are plain ints, so an unset value reads as 0
     * rather than as absent.
     */
    private int titleDepth; // 获取标题的深度
    private List<RuleInfo> removeRule; // 去噪规则
    private String titleViewId; // 标题的viewId值
    /**
     * Read through getIsTitledByContent and written through setIsTitledByContent, not through an
     * is/set pair.
     */
    private boolean isTitledByContent; // 标题是否用正文替代
    /**
     * webViewList, validUrlWebViews, forceMhtList and mainWebViews are lists of strings, while
     * webView and urlFilter each hold a single string.
     */
    private List<String> webViewList; // 可提取有效网页的webview

    private List<String> validUrlWebViews; // 可提取有效网页url的webview
    private List<String> forceMhtList;//需要通过webview保存成mht格式的网页
    private String webView; // 网页的webview
    private String urlFilter; // 需要过滤的url

    private List<RuleInfo> preRemoveRules;//预处理去噪的规则
    private String packageName;//app的包名
    private int forceAddPosition; //收集卡片强制添加的位置
    private List<RuleInfo> forceAddRules;// 强制生成卡片的规则
    /**
     * Stays null until setNativeUrlRule is called; getNativeUrlRule then returns null rather than
     * an empty rule.
     */
    private NativeUrlRule nativeUrlRule;//查找原文链接的规则
    private List<RuleInfo> filterRules;//过滤规则列表
    private int userAgentIndex;//ua的唯一标识
    private boolean onlyOnlineCard;//只保存卡片
    /**
     * Logged by toString under the label supportAllView.
     */
    private boolean allowWebViewHide;//允许所有webview折叠
    /**
     * Logged by toString under the label payNodeId.
     */
    private String disableViewId;//禁用的节点ID
    private List<String> mainWebViews;
    private boolean needImageAlt;//是否提取图片alt
    /**
     * userAgent holds the text and userAgentIndex an int; nothing in this class derives one from
     * the other.
     */
    private String userAgent;//ua的内容
    private int webViewPos;
    /**
     * Its accessors are isNotParseIframeUrl and setNotParseIframeUrl, so the setter name drops the
     * leading "is".
     */
    private boolean isNotParseIframeUrl;//是否不解析iframe标签中的请求链接

    public boolean isOnlyOnlineCard() {
        return onlyOnlineCard;
    }

    public void setOnlyOnlineCard(boolean onlyOnlineCard) {
        this.onlyOnlineCard = onlyOnlineCard;
    }

    /**
     * ImageDisplayRule keeps displayType as an int, and nothing in this class converts between
     * that int and these constants.
     */
    public enum ImageDisplayType {
        IMAGE_DISPLAY_NORMAL,IMAGE_DISPLAY_BACKGROUND
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an AppParseRuleInfo and can
     * only be built through one, as outer.new NativeUrlRule(). It pairs a URL template string with
     * a list of ParamRule.
     */
    public class NativeUrlRule {
        private String urlTemplate;
        private List<ParamRule> paramRuleList;

        public List<ParamRule> getParamRuleList() {
            return paramRuleList;
        }

        public String getUrlTemplate() {
            return urlTemplate;
        }

        public void setParamRuleList(List<ParamRule> paramRuleList) {
            this.paramRuleList = paramRuleList;
        }

        public void setUrlTemplate(String urlTemplate) {
            this.urlTemplate = urlTemplate;
        }

        @Override
        public String toString() {
            // paramRuleList prints through List.toString, which calls ParamRule.toString on each
            // entry; a null template gives urlTemplate='null' and a null list gives
            // paramRuleList=null.
            return "NativeUrlRule{" +
                    "urlTemplate='" + urlTemplate + '\'' +
                    ", paramRuleList=" + paramRuleList +
                    '}';
        }
    }

    /**
     * Non-static inner class like NativeUrlRule: an int type plus a keyPath list of strings, which
     * stay 0 and null until their setters run.
     */
    public class ParamRule {
        private int type;
        private List<String> keyPath;

        public List<String> getKeyPath() {
            return keyPath;
        }

        public int getType() {
            return type;
        }

        public void setKeyPath(List<String> keyPath) {
            this.keyPath = keyPath;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints type as a number and keyPath through List.toString, so type 3 with keys a and
            // b gives ParamRule{type=3, keyPath=[a, b]}.
            return "ParamRule{" +
                    "type=" + type +
                    ", keyPath=" + keyPath +
                    '}';
        }
    }

    /**
     * One entry of imageRules; like the other nested rules it needs an enclosing AppParseRuleInfo,
     * as outer.new ImageDisplayRule(tag, attr, type).
     */
    public class ImageDisplayRule {
        private String tag;
        private String attr;
        private int displayType;
        private String parentTag; //父节点标签
        private String parentAttr;
        private int imgDepth; // 向上遍历父节点层数
        private String gifOriType; // gif原图节点

        /**
         * Fills only tag, attr and displayType; parentTag, parentAttr and gifOriType stay null and
         * imgDepth stays 0 until their setters run.
         */
        public ImageDisplayRule(String tag, String attr, int displayType) {
            this.tag = tag;
            this.attr = attr;
            this.displayType = displayType;
        }

        public String getAttr() {
            return attr;
        }

        public int getDisplayType() {
            return displayType;
        }

        public String getGifOriType() {
            return gifOriType;
        }

        public int getImgDepth() {
            return imgDepth;
        }

        public String getParentAttr() {
            return parentAttr;
        }

        public String getParentTag() {
            return parentTag;
        }

        public String getTag() {
            return tag;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setGifOriType(String gifOriType) {
            this.gifOriType = gifOriType;
        }

        public void setImgDepth(int imgDepth) {
            this.imgDepth = imgDepth;
        }

        public void setParentAttr(String parentAttr) {
            this.parentAttr = parentAttr;
        }

        public void setParentTag(String parentTag) {
            this.parentTag = parentTag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            // Fields print in declaration order, and unset string fields print as null.
            return "ImageDisplayRule{" +
                    "tag='" + tag +
                    "\',attr='" + attr +
                    "\',displayType='" + displayType +
                    "\',parentTag=" + parentTag +
                    "\',parentAttr=" + parentAttr +
                    "\',imgDepth=" + imgDepth +
                    "\',gifOriType=" + gifOriType + '\'' +
                    '}';
        }
    }

    /**
     * Shared rule type for titleRules, titlePaths, removeRule, preRemoveRules, forceAddRules and
     * filterRules; as an inner class it needs an enclosing AppParseRuleInfo to be created.
     */
    public class RuleInfo {
        private String tag;
        private String attr;
        private int type;

        /**
         * No checks: a null tag or attr and any int type are stored as given.
         */
        public RuleInfo(String tag, String attr, int type) {
            this.tag = tag;
            this.attr = attr;
            this.type = type;
        }

        public String getAttr() {
            return attr;
        }

        public String getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Always uses the label RemoveRuleInfo, whichever list holds the rule, so
            // RuleInfo("div", "class", 1) prints RemoveRuleInfo{tag='div',attr='class',type=1}.
            return "RemoveRuleInfo{" +
                    "tag='" + tag +
                    "\',attr='" + attr +
                    "\',type=" + type +
                    '}';
        }
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public String getDisableViewId() {
        return disableViewId;
    }

    public List<RuleInfo> getFilterRules() {
        return filterRules;
    }

    public List<RuleInfo> getForceAddRules() {
        return forceAddRules;
    }

    public List<String> getForceMhtList() {
        return forceMhtList;
    }

    public List<ImageDisplayRule> getImageRules() {
        return imageRules;
    }

    public boolean getIsTitledByContent() {
        return isTitledByContent;
    }

    public List<String> getMainWebViews() {
        return mainWebViews;
    }

    public NativeUrlRule getNativeUrlRule() {
        return nativeUrlRule;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<RuleInfo> getPreRemoveRules() {
        return preRemoveRules;
    }

    public List<RuleInfo> getRemoveRule() {
        return removeRule;
    }

    public int getTitleDepth() {
        return titleDepth;
    }

    public List<RuleInfo> getTitlePaths() {
        return titlePaths;
    }

    public List<RuleInfo> getTitleRules() {
        return titleRules;
    }

    public String getTitleViewId() {
        return titleViewId;
    }

    public String getUrlFilter() {
        return urlFilter;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getUserAgentIndex() {
        return userAgentIndex;
    }

    public List<String> getValidUrlWebViews() {
        return validUrlWebViews;
    }

    public String getWebView() {
        return webView;
    }

    public List<String> getWebViewList() {
        return webViewList;
    }

    public int getWebViewPos() {
        return webViewPos;
    }

    public boolean isAllowWebViewHide() {
        return allowWebViewHide;
    }

    public boolean isNeedImageAlt() {
        return needImageAlt;
    }

    public boolean isNotParseIframeUrl() {
        return isNotParseIframeUrl;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAllowWebViewHide(boolean allowWebViewHide) {
        this.allowWebViewHide = allowWebViewHide;
    }

    public void setDisableViewId(String disableViewId) {
        this.disableViewId = disableViewId;
    }

    public void setFilterRules(List<RuleInfo> filterRules) {
        this.filterRules = filterRules;
    }

    public void setForceAddRules(List<RuleInfo> forceAddRules) {
        this.forceAddRules = forceAddRules;
    }

    public void setForceMhtList(List<String> forceMhtList) {
        this.forceMhtList = forceMhtList;
    }

    public void setImageRules(List<ImageDisplayRule> imageRules) {
        this.imageRules = imageRules;
    }

    public void setIsTitledByContent(boolean isTitledByContent) {
        this.isTitledByContent = isTitledByContent;
    }

    public void setMainWebViews(List<String> mainWebViews) {
        this.mainWebViews = mainWebViews;
    }

    public void setNativeUrlRule(NativeUrlRule nativeUrlRule) {
        this.nativeUrlRule = nativeUrlRule;
    }

    public void setNeedImageAlt(boolean needImageAlt) {
        this.needImageAlt = needImageAlt;
    }

    public void setNotParseIframeUrl(boolean notParseIframeUrl) {
        isNotParseIframeUrl = notParseIframeUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPreRemoveRules(List<RuleInfo> preRemoveRules) {
        this.preRemoveRules = preRemoveRules;
    }

    public void setRemoveRule(List<RuleInfo> removeRule) {
        this.removeRule = removeRule;
    }

    public void setTitleDepth(int titleDepth) {
        this.titleDepth = titleDepth;
    }

    public void setTitlePaths(List<RuleInfo> titlePaths) {
        this.titlePaths = titlePaths;
    }

    public void setTitleRules(List<RuleInfo> titleRules) {
        this.titleRules = titleRules;
    }

    public void setTitleViewId(String titleViewId) {
        this.titleViewId = titleViewId;
    }

    public void setUrlFilter(String urlFilter) {
        this.urlFilter = urlFilter;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setValidUrlWebViews(List<String> validUrlWebViews) {
        this.validUrlWebViews = validUrlWebViews;
    }

    public void setWebView(String webView) {
        this.webView = webView;
    }

    public void setWebViewList(List<String> webViewList) {
        this.webViewList = webViewList;
    }

    public void setWebViewPos(int webViewPos) {
        this.webViewPos = webViewPos;
    }

    /**
     * Together with 0, 100 and 1000 declared at the top, the PARAM_RULE series runs 1 to 22 and
     * then 1001.
     */
    public static final int PARAM_RULE_1 = 1;
    public static final int PARAM_RULE_2 = 2;
    public static final int PARAM_RULE_3 = 3;
    public static final int PARAM_RULE_4 = 4;
    public static final int PARAM_RULE_5 = 5;
    public static final int PARAM_RULE_6 = 6;
    public static final int PARAM_RULE_7 = 7;
    public static final int PARAM_RULE_8 = 8;
    public static final int PARAM_RULE_9 = 9;
    public static final int PARAM_RULE_10 = 10;
    public static final int PARAM_RULE_11 = 11;
    public static final int PARAM_RULE_12 = 12;
    public static final int PARAM_RULE_13 = 13;
    public static final int PARAM_RULE_14 = 14;
    public static final int PARAM_RULE_15 = 15;
    public static final int PARAM_RULE_16 = 16;
    public static final int PARAM_RULE_17 = 17;
    public static final int PARAM_RULE_18 = 18;
    public static final int PARAM_RULE_19 = 19;
    public static final int PARAM_RULE_20 = 20;
    public static final int PARAM_RULE_21 = 21;
    public static final int PARAM_RULE_22 = 22;
    public static final int PARAM_RULE_1001 = 1001;

    /**
     * Lists the fields close to declaration order, with webViewPos moved after urlFilter; nested
     * rules print through their own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "AppParseRuleInfo{" +
                "activityInfo='" + activityInfo +
                "\', titleRules=" + titleRules +
                ", titlePaths=" + titlePaths +
                ", imageRules=" + imageRules +
                ", titleDepth=" + titleDepth +
                ", removeRule=" + removeRule +
                ", titleViewId='" + titleViewId + '\'' +
                ", isTitledByContent=" + isTitledByContent +
                ", webViewList=" + webViewList +
                ", validUrlWebViews=" + validUrlWebViews +
                ", forceMhtList=" + forceMhtList +
                ", webView='" + webView + '\'' +
                ", urlFilter='" + urlFilter + '\'' +
                ", webViewPos=" + webViewPos +
                ", preRemoveRules=" + preRemoveRules +
                ", packageName=\'" + packageName +
                "\', forceAddPosition=" + forceAddPosition +
                ", forceAddRules=" + forceAddRules +
                ", nativeUrlRule=" + nativeUrlRule +
                ", filterRules=" + filterRules +
                ", userAgentIndex=" + userAgentIndex +
                ", onlyOnlineCard=" + onlyOnlineCard +
                ", supportAllView=" + allowWebViewHide +
                ", payNodeId=" + disableViewId +
                ", mainWebViews=" + mainWebViews +
                ", needImageAlt=" + needImageAlt +
                ", isNotParseIframeUrl=" + isNotParseIframeUrl +
                '}';
    }
}
