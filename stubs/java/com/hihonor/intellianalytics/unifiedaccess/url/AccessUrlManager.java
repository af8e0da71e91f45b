// Stand-in for the intelligent cloud access SDK's AccessUrlManager (outside code, no registry serves it). It stands for
// the table of cloud gateway addresses, which the SDK does not ship here: every name gives the address in the system
// property collectcenter.gateway.url, empty by default, and the SDK's callers then stop with their "url should not be
// empty" path instead of reaching a server. A run or a test points the property at a server on this machine.
package com.hihonor.intellianalytics.unifiedaccess.url;

public class AccessUrlManager {
    private static final AccessUrlManager INSTANCE = new AccessUrlManager();

    private int requestGateWay;

    public static AccessUrlManager getInstance() {
        return INSTANCE;
    }

    public void setRequestGateWay(int requestGateWay) {
        this.requestGateWay = requestGateWay;
    }

    public String getAccessUrl(String baseUrlName) {
        return System.getProperty("collectcenter.gateway.url", "");
    }

    public String getArea() {
        return "";
    }
}
