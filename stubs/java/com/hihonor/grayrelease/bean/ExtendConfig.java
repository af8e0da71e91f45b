// Stand-in for the gray-release SDK's ExtendConfig (outside code, no registry serves it): the caller's options for one
// gray-release check (custom interval in milliseconds, custom prompt, device uuid, signing key).
package com.hihonor.grayrelease.bean;

public class ExtendConfig {
    private int customInterval;
    private boolean needCustomInterface;
    private String uuid;
    private String privateKey;

    public int getCustomInterval() {
        return customInterval;
    }

    public void setCustomInterval(int customInterval) {
        this.customInterval = customInterval;
    }

    public boolean isNeedCustomInterface() {
        return needCustomInterface;
    }

    public void setNeedCustomInterface(boolean needCustomInterface) {
        this.needCustomInterface = needCustomInterface;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
