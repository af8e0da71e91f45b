package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the route service's app settings: the name of the app's route config file, the
 * brand folder of its assets (none) and the country the device is issued for (its locale's).
 */
public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();
    private volatile String appConfigName = "";

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public void setAppConfigName(String name) {
        appConfigName = name == null ? "" : name;
    }

    public String getAppConfigName() {
        return appConfigName;
    }

    public String getBrand(String separator) {
        return "";
    }

    public String getIssueCountryCode(Context context) {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }
}
