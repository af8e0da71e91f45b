/*
 * Defines a Serializable tree of plain data holders for a collection configuration: the root keeps
 * a list of typed rule groups and a list of app entries, each naming a package and its activities.
 * Every group pairs an int type with a list of rule nodes, and each node can hold child nodes of
 * its own class, so rules nest to any depth. A node may carry one settings object of string keys,
 * key arrays, int options and one URL match object built from three string lists. The classes hold
 * state only, with no logic beyond accessors and toString.
 */
package com.hihonor.collectcenter.gesturecollect.config;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every reachable field, so each nested class must also implement
 * Serializable, and the runtime List classes stored here must be serializable too, or writing the
 * object throws NotSerializableException.
 */
public class CollectParseJson implements Serializable {
    /**
     * Null until set. Getters hand back this same list instance, so a caller that edits the
     * returned list changes this object.
     */
    private List<CollectTypeAndRules> typeAndRules;
    private List<AppList> applist;

    public List<AppList> getApplist() {
        return applist;
    }

    public void setApplist(List<AppList> applist) {
        this.applist = applist;
    }

    public List<CollectTypeAndRules> getTypeAndRules() {
        return typeAndRules;
    }

    public void setTypeAndRules(List<CollectTypeAndRules> typeAndRules) {
        this.typeAndRules = typeAndRules;
    }

    @Override
    public String toString() {
        return "CollectionParseJson{" + "applist = " + applist + ", typeAndRules = " + typeAndRules + "}";
    }

    /**
     * One rule group: an int type with its top-level rules. If it is never set, type reads 0.
     */
    public static class CollectTypeAndRules implements Serializable {
        private List<CollectCustomizeRules> rules;
        private int type;

        public List<CollectCustomizeRules> getRules() {
            return rules;
        }

        public void setRules(List<CollectCustomizeRules> rules) {
            this.rules = rules;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "CollectTypeAndRuls{" + "type = " + type + ", rules = " + rules + "}";
        }
    }

    /**
     * Pairs a package name with a list of activity names. Either one stays null when it was not
     * supplied.
     */
    public static class AppList implements Serializable {
        private String packageName;
        private List<String> activityList;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public List<String> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<String> activityList) {
            this.activityList = activityList;
        }
    }

    /**
     * One node of the rule tree. Its rules field holds children of this same class, so a node with
     * rules nested two levels down is three objects deep. The options, scene and subType fields
     * read 0 when unset.
     */
    public static class CollectCustomizeRules implements Serializable {
        private String componentId;
        private String componentName;

        private int options;
        private int scene;
        private int subType;
        private CustomizeInfo customize;
        /**
         * This holds the child rules. They are read through getSubRules, not a getter named after
         * the field.
         */
        private List<CollectCustomizeRules> rules;

        /**
         * Returns the child list itself, not a copy. It is null for a node whose children were
         * never supplied, so recursive walkers must check for null before iterating.
         */
        public List<CollectCustomizeRules> getSubRules() {
            return rules;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }


        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public int getOptions() {
            return options;
        }

        public void setOptions(int options) {
            this.options = options;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public CustomizeInfo getCustomize() {
            return this.customize;
        }

        public void setCustomize(CustomizeInfo customize) {
            this.customize = customize;
        }

        @Override
        public String toString() {
            // Leaves out scene and the nested rules, so a logged node shows none of its children.
            return "CollectCustomizeRules{" + "subType = " + subType + ", componentId = " + componentId
                    + ", options = " + options + ", componentName = " + componentName + ", customize = " + customize
                    + "}";
        }

    }

    /**
     * Holds the settings reached through a rule's getCustomize. Unset string, array and list
     * fields stay null, the ints read 0 and isKnownUrlToNote reads false.
     */
    public static class CustomizeInfo implements Serializable {
        private String onlineDocUrlKey;
        private String onlineDocTitleKey;
        /**
         * A nested holder of three string lists, declared below. Any of those lists may be null.
         */
        private UrlMatchKey urlMatchKey;
        private String filePathKey;
        private String urlFillKey;
        private String urlFillKeyEx;
        private String urlTitleKey;
        private int subType;
        private String[] shareUrlKey;
        private String urlTitleKeyEx;
        private int urlTitleOptions;
        private String[] urlKeyEx;
        private List<String> displayImgKey;
        private int displayImgOptions;
        /**
         * The getter returns this array directly, so writes into the returned array change this
         * object.
         */
        private int[] changeCollectType;
        private boolean isKnownUrlToNote;
        public String getFilePathKey() {
            return filePathKey;
        }

        public void setFilePathKey(String filePathKey) {
            this.filePathKey = filePathKey;
        }

        public void setUrlMatchKey(UrlMatchKey key) {
            this.urlMatchKey = key;
        }

        public UrlMatchKey getUrlMatchKey() {
            return urlMatchKey;
        }

        public String getOnlineDocUrlKey() {
            return onlineDocUrlKey;
        }

        public void setOnlineDocUrlKey(String onlineDocUrlKey) {
            this.onlineDocUrlKey = onlineDocUrlKey;
        }

        public void setOnlineDocTitleKey(String onlineDocTitleKey) {
            this.onlineDocTitleKey = onlineDocTitleKey;
        }

        public String getOnlineDocTitleKey() {
            return onlineDocTitleKey;
        }

        public String getUrlFillKey() {
            return urlFillKey;
        }

        public void setUrlFillKey(String urlFillKey) {
            this.urlFillKey = urlFillKey;
        }

        public String getUrlFillKeyEx() {
            return urlFillKeyEx;
        }

        public void setUrlFillKeyEx(String urlFillKeyEx) {
            this.urlFillKeyEx = urlFillKeyEx;
        }

        public String getUrlTitleKey() {
            return urlTitleKey;
        }

        public void setUrlTitleKey(String urlTitleKey) {
            this.urlTitleKey = urlTitleKey;
        }

        public int[] getChangeCollectType() {
            return changeCollectType;
        }

        public void setChangeCollectType(int[] changeCollectType) {
            this.changeCollectType = changeCollectType;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }


        public String[] getShareUrlKey() {
            return shareUrlKey;
        }

        public void setShareUrlKey(String[] shareUrlKey) {
            this.shareUrlKey = shareUrlKey;
        }

        public String getUrlTitleKeyEx() {
            return urlTitleKeyEx;
        }

        public void setUrlTitleKeyEx(String urlTitleKeyEx) {
            this.urlTitleKeyEx = urlTitleKeyEx;
        }

        public int getUrlTitleOptions() {
            return urlTitleOptions;
        }

        public void setUrlTitleOptions(int urlTitleOptions) {
            this.urlTitleOptions = urlTitleOptions;
        }

        public String[] getUrlKeyEx() {
            return urlKeyEx;
        }

        public void setUrlKeyEx(String[] urlKeyEx) {
            this.urlKeyEx = urlKeyEx;
        }

        public List<String> getDisplayImgKey() {
            return displayImgKey;
        }

        public void setDisplayImgKey(List<String> displayImgKey) {
            this.displayImgKey = displayImgKey;
        }

        public void setdisplayImgOptions(int displayImgOptions) {
            this.displayImgOptions = displayImgOptions;
        }

        public int getdisplayImgOptions() {
            return displayImgOptions;
        }

        /**
         * Has no matching setter in this class, so this value only changes through direct field
         * access.
         */
        public boolean getIsKnownUrlToNote(){
            return this.isKnownUrlToNote;
        }

        @Override
        public String toString() {
            return "CustomizeInfo{" + "onlineDocUrleKey = " + onlineDocUrlKey + "onlineDocTitleKey = "
                    + onlineDocTitleKey + "urlMatchKey = " + urlMatchKey + "filePathKey = " + filePathKey
                    + "urlFillKey = " + urlFillKey + "urlFillKeyEx = " + urlFillKeyEx + "urlTitleKey = " + urlTitleKey
                    + "subType = " + subType + "urlTitleKeyEx = " + urlTitleKeyEx + "urlTitleOptions = "
                    + urlTitleOptions + "urlKeyEx = " + urlKeyEx + "displayImgKey = " + displayImgKey
                    + "displayImgOptions = " + displayImgOptions + "changeCollectType = " + changeCollectType + "}";
        }
    }

    /**
     * Three independent string lists, none guaranteed non-null. The class keeps the lists only and
     * performs no matching itself.
     */
    public static class UrlMatchKey implements Serializable {
        private List<String> startWithStr;
        private List<String> endWithStr;
        private List<String> containsStr;

        public List<String> getStartWithStr() {
            return startWithStr;
        }

        public List<String> getEndWithStr() {
            return endWithStr;
        }

        public List<String> getContainsStr() {
            return containsStr;
        }

        public void setStartWithStr(List<String> startWithStr) {
            this.startWithStr = startWithStr;
        }

        public void setEndWithStr(List<String> endWithStr) {
            this.endWithStr = endWithStr;
        }

        public void setContainsStr(List<String> containsStr) {
            this.containsStr = containsStr;
        }

        @Override
        public String toString() {
            return "UrlMatchKey{" + "startWithStr = " + startWithStr + "endWithStr = " + endWithStr + "containsStr = "
                    + containsStr + "}";
        }
    }

}
