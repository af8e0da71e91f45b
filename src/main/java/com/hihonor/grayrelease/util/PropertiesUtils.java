package com.hihonor.grayrelease.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the gray-release module, read from a properties file in the app's assets. A
 * missing file leaves every key unset. The system property collectcenter.grayrelease.KEY, when
 * set, stands for KEY (a run or a test points the server addresses at this machine that way).
 */
public final class PropertiesUtils {
    private static final Properties PROPERTIES = new Properties();

    private PropertiesUtils() {
    }

    /**
     * Replaces the settings with those of the named asset file.
     */
    public static synchronized void use(Context context, String fileName) {
        PROPERTIES.clear();
        try (InputStream input = context.getAssets().open(fileName)) {
            PROPERTIES.load(input);
        } catch (IOException e) {
            Log.w("PropertiesUtils", "no settings file " + fileName);
        }
    }

    public static synchronized String get(String key) {
        return System.getProperty("collectcenter.grayrelease." + key, PROPERTIES.getProperty(key));
    }
}
