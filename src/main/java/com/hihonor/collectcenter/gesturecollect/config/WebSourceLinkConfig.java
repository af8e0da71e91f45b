/*
 * Holds web source link configuration as a map from a string key to data that pairs a link key
 * with an ordered list of rules. Each rule carries an int, two string lists and two strings. Rules
 * implement Parcelable, so they can cross Android process or component boundaries on their own,
 * while the map and its data holders cannot. A rule is flattened by writeToParcel and rebuilt by
 * CREATOR, and the two must keep the same field order.
 */
package com.hihonor.collectcenter.gesturecollect.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class WebSourceLinkConfig {
    /**
     * Null until set. The getter returns the live map, so changes made by callers show up here.
     */
    private Map<String, WebSourceLinkData> webSourceLink;

    public Map<String, WebSourceLinkData> getWebSourceLink() {
        return webSourceLink;
    }

    public void setWebSourceLink(Map<String, WebSourceLinkData> webSourceLink) {
        this.webSourceLink = webSourceLink;
    }

    /**
     * Not Parcelable, unlike WebLinkRule, so only individual rules or rule lists can be written
     * into a Parcel.
     */
    public static class WebSourceLinkData {
        /**
         * webLinkKey : 来源链接的key
         * webLinkRules : 来源链接规则
         */
        private String webLinkKey;
        private List<WebLinkRule> webLinkRules;

        public String getWebLinkKey() {
            return webLinkKey;
        }

        public void setWebLinkKey(String webLinkKey) {
            this.webLinkKey = webLinkKey;
        }

        public List<WebLinkRule> getWebLinkRules() {
            return webLinkRules;
        }

        public void setWebLinkRules(List<WebLinkRule> webLinkRules) {
            this.webLinkRules = webLinkRules;
        }
    }

    public static class WebLinkRule implements Parcelable {
        /**
         * ua : UA类型
         * jsCodes : js注入WebView脚本
         * blackList : 黑名单
         * webLinkKey : 来源链接的key
         */

        public static final Creator<WebLinkRule> CREATOR = new Creator<WebLinkRule>() {
            @Override
            public WebLinkRule createFromParcel(Parcel in) {
                WebLinkRule webLinkRule = new WebLinkRule();
                webLinkRule.ua = in.readInt();
                // createStringArrayList returns null when writeStringList was given null, so null
                // lists come back as null rather than empty.
                webLinkRule.jsCodes = in.createStringArrayList();
                webLinkRule.blackList = in.createStringArrayList();
                webLinkRule.webLinkKey = in.readString();
                webLinkRule.packageActName = in.readString();
                return webLinkRule;
            }

            @Override
            public WebLinkRule[] newArray(int size) {
                // Parcel calls this to allocate a typed array when reading arrays of rules.
                return new WebLinkRule[size];
            }
        };
        private int ua;
        private List<String> jsCodes;
        private List<String> blackList;
        private String webLinkKey;
        private String packageActName;

        public int getUa() {
            return ua;
        }

        public void setUa(int ua) {
            this.ua = ua;
        }

        public List<String> getJsCodes() {
            return jsCodes;
        }

        public void setJsCodes(List<String> jsCodes) {
            this.jsCodes = jsCodes;
        }

        public List<String> getBlackList() {
            return blackList;
        }

        public void setBlackList(List<String> blackList) {
            this.blackList = blackList;
        }

        public String getWebLinkKey() {
            return webLinkKey;
        }

        public void setWebLinkKey(String webLinkKey) {
            this.webLinkKey = webLinkKey;
        }

        public String getPackageActName() {
            return packageActName;
        }

        public void setPackageActName(String packageActName) {
            this.packageActName = packageActName;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the flattened rule contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The write order is int, string list, string list, string, string, and it must match
            // the reads in CREATOR.
            out.writeInt(ua);
            out.writeStringList(jsCodes);
            out.writeStringList(blackList);
            out.writeString(webLinkKey);
            out.writeString(packageActName);
        }
    }
}
