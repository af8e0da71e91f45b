// Stand-in for the AI plugin engine SDK's system property reader (outside code, no registry serves it):
// hands on to android.os.SystemProperties.
package com.hihonor.aipluginengine.pdk.utils.properties;

import android.os.SystemProperties;

public final class SystemPropertiesUtils {
    private SystemPropertiesUtils() {
    }

    public static String getProp(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
