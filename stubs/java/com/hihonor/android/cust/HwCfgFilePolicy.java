package com.hihonor.android.cust;

/**
 * Stand-in for the system's cloud configuration policy. No configuration is pushed to this
 * device: there are no downloaded files, list values are absent and flags keep their defaults.
 */
public final class HwCfgFilePolicy {
    private HwCfgFilePolicy() {
    }

    public static String[] getDownloadCfgFile(String dir, String file) {
        return null;
    }

    public static String getCloudCfgListValue(String dir, String key) {
        return null;
    }

    public static boolean getCloudCfgBoolValue(String dir, String key, boolean def) {
        return def;
    }
}
