/*
 * Holds the inputs for one processing step as plain mutable fields: an id, a package and activity
 * name, an integer type, three boolean flags and a URI, each with a getter and setter.
 */
package com.hihonor.collectcenter.common;

public class ProcessDataParams {
    private String fromActivity;
    private boolean isAllow;
    private boolean isCancel;
    private boolean isShared;
    private String packageName;
    /**
     * Kept as a raw int with no range check.
     */
    private int triggerCollectType;
    /**
     * The constructor does not take the URI, so it stays null until setUri is called.
     */
    private String uri;
    private String uuid;

    /**
     * Arguments are stored as given with no checks, so null strings pass straight through to the
     * getters.
     */
    public ProcessDataParams(String uuid, String packageName, String fromActivity, int triggerCollectType,
            boolean isShared, boolean isAllow, boolean isCancel) {
        this.uuid = uuid;
        this.packageName = packageName;
        this.fromActivity = fromActivity;
        this.triggerCollectType = triggerCollectType;
        this.isShared = isShared;
        this.isAllow = isAllow;
        this.isCancel = isCancel;
    }

    public String getFromActivity() {
        return this.fromActivity;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getTriggerCollectType() {
        return this.triggerCollectType;
    }

    public String getUri() {
        return this.uri;
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isAllow() {
        return this.isAllow;
    }

    public boolean isCancel() {
        return this.isCancel;
    }

    public boolean isShared() {
        return this.isShared;
    }

    public void setAllow(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShared(boolean isShared) {
        this.isShared = isShared;
    }

    public void setTriggerCollectType(int triggerCollectType) {
        this.triggerCollectType = triggerCollectType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
