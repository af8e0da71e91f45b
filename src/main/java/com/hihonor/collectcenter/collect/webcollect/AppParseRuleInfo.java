/*
 * Holds one app's parsing configuration as a mutable bean. It covers package and activity
 * identity, web view choice, user agent, title settings, several lists of RuleInfo rules, image
 * display rules and a native URL rule. Most fields are reached only through plain getters and
 * setters, with no checks, copies or required call order, so unset references stay null, flags
 * false and ints 0. RuleInfo, ImageDisplayRule, NativeUrlRule and ParamRule are the element types
 * of its lists and fields. Every class renders its fields through toString, and the outer toString
 * pulls in the nested ones through its lists.
 */
package com.hihonor.collectcenter.collect.webcollect;

import java.util.List;

/**
 * A single instance carries every setting for one package, and its nested rule objects are created
 * through that instance, because the nested classes are non-static.
 */
public class AppParseRuleInfo
{

    /**
     * Plain int codes whose values equal their suffixes, running 0 to 22 and then jumping to 100,
     * 1000 and 1001; nothing in this class checks that a stored type matches one of them.
     */
    public static final int PARAM_RULE_0 = 0;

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

    public static final int PARAM_RULE_100 = 100;

    public static final int PARAM_RULE_1000 = 1000;

    public static final int PARAM_RULE_1001 = 1001;


    /**
     * A separate length constant whose value, 2, is not one of the code values above.
     */
    public static final int PARAM_RULE_100_KEYPATH_LEN = 2;

    private String activityInfo;

    private boolean allowWebViewHide;

    private String disableViewId;

    /**
     * Like the other list fields, it stays null until a setter is called, so readers must allow
     * for null as well as an empty list.
     */
    private List<RuleInfo> filterRules;

    /**
     * Has no getter or setter here; only toString reads it, so it reports the int default of 0
     * unless it is assigned by other means.
     */
    private int forceAddPosition;

    private List<RuleInfo> forceAddRules;

    private List<String> forceMhtList;

    private List<ImageDisplayRule> imageRules;

    /**
     * Its getter is isNotParseIframeUrl and its setter is setNotParseIframeUrl, so the setter name
     * drops the leading "is" of the field.
     */
    private boolean isNotParseIframeUrl;

    /**
     * Read through getIsTitledByContent rather than an is-prefixed getter, unlike the other
     * boolean fields.
     */
    private boolean isTitledByContent;

    private List<String> mainWebViews;

    private NativeUrlRule nativeUrlRule;

    private boolean needImageAlt;

    private boolean onlyOnlineCard;

    private String packageName;

    private List<RuleInfo> preRemoveRules;

    private List<RuleInfo> removeRule;

    private int titleDepth;

    private List<RuleInfo> titlePaths;

    private List<RuleInfo> titleRules;

    private String titleViewId;

    private String urlFilter;

    private String userAgent;

    /**
     * Has a getter but no setter, so this class's own methods never change it from 0.
     */
    private int userAgentIndex;

    private List<String> validUrlWebViews;

    private String webView;

    private List<String> webViewList;

    /**
     * An int position that defaults to 0 when never set, so 0 can mean either "set to 0" or "not
     * set".
     */
    private int webViewPos;

    /**
     * Like every getter here, returns the stored value itself; a returned list is the same object
     * the setter received, so changes to it show through this instance.
     */
    public String getActivityInfo() {
        return this.activityInfo;
    }

    public String getDisableViewId() {
        return this.disableViewId;
    }

    public List<RuleInfo> getFilterRules() {
        return this.filterRules;
    }

    public List<RuleInfo> getForceAddRules() {
        return this.forceAddRules;
    }

    public List<String> getForceMhtList() {
        return this.forceMhtList;
    }

    public List<ImageDisplayRule> getImageRules() {
        return this.imageRules;
    }

    public boolean getIsTitledByContent() {
        return this.isTitledByContent;
    }

    public List<String> getMainWebViews() {
        return this.mainWebViews;
    }

    public NativeUrlRule getNativeUrlRule() {
        return this.nativeUrlRule;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public List<RuleInfo> getPreRemoveRules() {
        return this.preRemoveRules;
    }

    public List<RuleInfo> getRemoveRule() {
        return this.removeRule;
    }

    public int getTitleDepth() {
        return this.titleDepth;
    }

    public List<RuleInfo> getTitlePaths() {
        return this.titlePaths;
    }

    public List<RuleInfo> getTitleRules() {
        return this.titleRules;
    }

    public String getTitleViewId() {
        return this.titleViewId;
    }

    public String getUrlFilter() {
        return this.urlFilter;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public int getUserAgentIndex() {
        return this.userAgentIndex;
    }

    public List<String> getValidUrlWebViews() {
        return this.validUrlWebViews;
    }

    public String getWebView() {
        return this.webView;
    }

    public List<String> getWebViewList() {
        return this.webViewList;
    }

    public int getWebViewPos() {
        return this.webViewPos;
    }

    /**
     * The field has no "is" prefix of its own; toString prints it under the label supportAllView,
     * not allowWebViewHide.
     */
    public boolean isAllowWebViewHide() {
        return this.allowWebViewHide;
    }

    public boolean isNeedImageAlt() {
        return this.needImageAlt;
    }

    public boolean isNotParseIframeUrl() {
        return this.isNotParseIframeUrl;
    }

    public boolean isOnlyOnlineCard() {
        return this.onlyOnlineCard;
    }

    /**
     * Setters assign with no null or range check and keep the caller's list reference, so a caller
     * that later mutates its list changes this configuration too.
     */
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

    /**
     * Stores into the field isNotParseIframeUrl, which isNotParseIframeUrl() returns.
     */
    public void setNotParseIframeUrl(boolean isNotParseIframeUrl) {
        this.isNotParseIframeUrl = isNotParseIframeUrl;
    }

    public void setOnlyOnlineCard(boolean onlyOnlineCard) {
        this.onlyOnlineCard = onlyOnlineCard;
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
     * Builds one line of text in a fixed order that differs from the field order. String fields
     * are single-quoted and lists print through their own toString, so a null list prints as null.
     * For example, a fresh instance starts with AppParseRuleInfo{activityInfo='null',
     * titleRules=null.
     */
    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("AppParseRuleInfo{activityInfo='");
        append.append(this.activityInfo).append('\'');
        append.append(", titleRules=").append(this.titleRules);
        append.append(", titlePaths=").append(this.titlePaths);
        append.append(", imageRules=").append(this.imageRules);
        append.append(", titleDepth=").append(this.titleDepth);
        append.append(", removeRule=").append(this.removeRule);
        append.append(", titleViewId='").append(this.titleViewId).append('\'');
        append.append(", isTitledByContent=").append(this.isTitledByContent);
        append.append(", webViewList=").append(this.webViewList);
        append.append(", validUrlWebViews=").append(this.validUrlWebViews);
        append.append(", forceMhtList=").append(this.forceMhtList);
        append.append(", webView='").append(this.webView).append('\'');
        append.append(", urlFilter='").append(this.urlFilter).append('\'');
        append.append(", webViewPos=").append(this.webViewPos);
        append.append(", preRemoveRules=").append(this.preRemoveRules);
        append.append(", packageName='").append(this.packageName).append('\'');
        append.append(", forceAddPosition=").append(this.forceAddPosition);
        append.append(", forceAddRules=").append(this.forceAddRules);
        append.append(", nativeUrlRule=").append(this.nativeUrlRule);
        append.append(", filterRules=").append(this.filterRules);
        append.append(", userAgentIndex=").append(this.userAgentIndex);
        append.append(", onlyOnlineCard=").append(this.onlyOnlineCard);
        // The printed label differs from the field name, so log text shows supportAllView for
        // allowWebViewHide.
        append.append(", supportAllView=").append(this.allowWebViewHide);
        // The printed label here is payNodeId, although the value comes from disableViewId.
        append.append(", payNodeId=").append(this.disableViewId);
        append.append(", mainWebViews=").append(this.mainWebViews);
        append.append(", needImageAlt=").append(this.needImageAlt);
        append.append(", isNotParseIframeUrl=").append(this.isNotParseIframeUrl);
        append.append('}');
        return append.toString();
    }

    /**
     * Describes how images matched by tag and attribute are shown. Being a non-static inner class,
     * it can only be built through an enclosing instance, as in outer.new ImageDisplayRule(tag,
     * attr, type).
     */
    public class ImageDisplayRule
    {
        private String attr;

        private int displayType;

        private String gifOriType;

        private int imgDepth;

        private String parentAttr;

        private String parentTag;

        private String tag;

        /**
         * The only constructor, so tag, attr and displayType must be given up front; parentTag,
         * parentAttr and gifOriType start null and imgDepth starts 0 until their setters run.
         */
        public ImageDisplayRule(String tag, String attr, int displayType) {
            this.tag = tag;
            this.attr = attr;
            this.displayType = displayType;
        }
        public int getDisplayType() {
            return this.displayType;
        }
        public String getAttr() {
            return this.attr;
        }
        public String getGifOriType() {
            return this.gifOriType;
        }
        public int getImgDepth() {
            return this.imgDepth;
        }
        public String getParentAttr() {
            return this.parentAttr;
        }
        public String getParentTag() {
            return this.parentTag;
        }
        public String getTag() {
            return this.tag;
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

        /**
         * Joins fields with commas and no spaces and single-quotes displayType even though it is
         * an int; unset parent fields and gifOriType print as null and imgDepth as 0.
         */
        @Override
        public String toString() {
            StringBuilder append = new StringBuilder().append("ImageDisplayRule{tag='");
            append.append(this.tag).append('\'');
            append.append(',');
            append.append("attr='").append(this.attr).append('\'');
            append.append(',');
            append.append("displayType='").append(this.displayType).append('\'');
            append.append(',');
            append.append("parentTag=").append(this.parentTag).append('\'');
            append.append(',');
            append.append("parentAttr=").append(this.parentAttr).append('\'');
            append.append(',');
            append.append("imgDepth=").append(this.imgDepth).append('\'');
            append.append(',');
            append.append("gifOriType=").append(this.gifOriType).append('\'');
            append.append('}');
            return append.toString();
        }
    }

    /**
     * Declaration order fixes ordinal() at 0 for IMAGE_DISPLAY_NORMAL and 1 for
     * IMAGE_DISPLAY_BACKGROUND, so any use based on ordinals depends on keeping this order.
     */
    public enum ImageDisplayType
    {
        IMAGE_DISPLAY_NORMAL,
        IMAGE_DISPLAY_BACKGROUND
    }
    /**
     * Pairs a URL template string with a list of ParamRule entries. It has only the implicit
     * no-arg constructor, so both fields start null and must be set separately.
     */
    public class NativeUrlRule
    {
        private List<ParamRule> paramRuleList;
        private String urlTemplate;

        public List<ParamRule> getParamRuleList() {
            return this.paramRuleList;
        }
        public String getUrlTemplate() {
            return this.urlTemplate;
        }
        public void setParamRuleList(List<ParamRule> paramRuleList) {
            this.paramRuleList = paramRuleList;
        }
        public void setUrlTemplate(String urlTemplate) {
            this.urlTemplate = urlTemplate;
        }
        /**
         * For urlTemplate "a" and an unset list, this yields NativeUrlRule{urlTemplate='a',
         * paramRuleList=null}.
         */
        @Override
        public String toString() {
            StringBuilder append = new StringBuilder().append("NativeUrlRule{urlTemplate='");
            append.append(this.urlTemplate).append('\'');
            append.append(", paramRuleList=").append(this.paramRuleList);
            append.append('}');
            return append.toString();
        }
    }


    /**
     * Holds an int type and a list of key strings. It is a non-static inner class with the
     * implicit constructor, so type starts at 0 and keyPath at null.
     */
    public class ParamRule
    {
        private List<String> keyPath;
        private int type;
        public List<String> getKeyPath() {
            return this.keyPath;
        }
        public int getType() {
            return this.type;
        }
        public void setKeyPath(List<String> keyPath) {
            this.keyPath = keyPath;
        }
        public void setType(int type) {
            this.type = type;
        }
        /**
         * With type 2 and no key path set, this yields ParamRule{type=2, keyPath=null}.
         */
        @Override
        public String toString() {
            StringBuilder append = new StringBuilder().append("ParamRule{type=");
            append.append(this.type);
            append.append(", keyPath=").append(this.keyPath);
            append.append('}');
            return append.toString();
        }
    }
    /**
     * A generic tag, attribute and int type triple, used as the element of the filter, force-add,
     * pre-remove, remove, title-path and title-rule lists. Creating one needs an enclosing
     * AppParseRuleInfo instance.
     */
    public class RuleInfo
    {
        private String attr;
        private String tag;
        private int type;

        /**
         * All three values are required at construction because no no-arg constructor exists; the
         * setters can still replace them afterwards, with no validation.
         */
        public RuleInfo(String tag, String attr, int type) {
            this.tag = tag;
            this.attr = attr;
            this.type = type;
        }

        public String getAttr() {
            return this.attr;
        }
        public String getTag() {
            return this.tag;
        }
        public int getType() {
            return this.type;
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

        /**
         * The printed prefix is RemoveRuleInfo, not RuleInfo, whichever list holds the object. For
         * example, new RuleInfo("div", "class", 1) prints
         * RemoveRuleInfo{tag='div',attr='class',type=1}.
         */
        @Override
        public String toString() {
            StringBuilder append = new StringBuilder().append("RemoveRuleInfo{tag='");
            append.append(this.tag).append('\'');
            append.append(',');
            append.append("attr='").append(this.attr).append('\'');
            append.append(',');
            append.append("type=").append(this.type).append('}');
            return append.toString();
        }
    }
}
