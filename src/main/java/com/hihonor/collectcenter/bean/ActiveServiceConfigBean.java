/*
 * Plain data holder for an active-service configuration: a list of strings held as a privacy
 * blacklist, a version number and an awareness-memory switch. Unset fields keep Java defaults
 * (null list, zero, false).
 */
package com.hihonor.collectcenter.bean;

import java.util.List;

public class ActiveServiceConfigBean {
    private List<String> privacyBlackList;

    private int version;

    private boolean isAwarenessMemoryOpen;

    public List<String> getPrivacyBlackList() {
        return privacyBlackList;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAwarenessMemoryOpen() {
        return isAwarenessMemoryOpen;
    }

    public void setAwarenessMemoryOpen(boolean awarenessMemoryOpen) {
        isAwarenessMemoryOpen = awarenessMemoryOpen;
    }
    public void setPrivacyBlackList(List<String> privacyBlackList) {
        this.privacyBlackList = privacyBlackList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
