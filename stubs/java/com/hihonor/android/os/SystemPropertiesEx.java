package com.hihonor.android.os;

import java.lang.reflect.Method;

/**
 * Stand-in for the system's SystemPropertiesEx: reads system properties through
 * android.os.SystemProperties (by reflection, as that class is hidden).
 */
public final class SystemPropertiesEx {
    private SystemPropertiesEx() {
    }

    private static String read(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    public static String get(String key) {
        return read(key);
    }

    public static String get(String key, String def) {
        String value = read(key);
        return value.isEmpty() ? def : value;
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(read(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        try {
            return Long.parseLong(read(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        switch (read(key).trim()) {
            case "1":
            case "y":
            case "yes":
            case "on":
            case "true":
                return true;
            case "0":
            case "n":
            case "no":
            case "off":
            case "false":
                return false;
            default:
                return def;
        }
    }
}
