/*
 * Holds a host name and a base URL; both start as empty strings rather than null until their
 * setters are called.
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

public class AssetsServerConfigBean {

    private String hostName = "";

    private String baseUrl = "";

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

}
