// Stand-in for the intelligent cloud access SDK's SystemPropertiesUtils (outside code, no registry serves it): reads a
// system property through android.os.SystemProperties.
package com.hihonor.intellianalytics.utils.properties;

import android.os.SystemProperties;

public class SystemPropertiesUtils {
    public static String getProp(String key, String defaultValue) {
        try {
            return SystemProperties.get(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
