/*
 * Reads Android system properties through reflection on android.os.SystemProperties.get and caches
 * results by key in a static map.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class SystemPropertyUtils {
    public static final HashMap cache = new HashMap();

    public static String getSystemProperty(String property) {
        String value = null;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", new Class[]{String.class, String.class});
            getMethod.setAccessible(true);
            // An empty default is passed, so an unset property gives an empty string, while a
            // reflection failure is logged and gives null.
            value = (String) getMethod.invoke(null, new Object[]{property, ""});
        } catch (Throwable e) {
            UtilityHub.logAmError("SystemPropertiesUtils", "SystemProperties get() error", e);
        }
        return value;
    }

    public static String getSystemPropertyWithDefault(String property, String defaultValue) {
        HashMap propertyCache = cache;
        String cachedValue = (String) propertyCache.get(property);
        // Only non-empty cached values return early; an empty or null result is stored but read
        // again next call.
        if (!TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        String value = getSystemProperty(property);
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(defaultValue)) {
            // The fallback is read as another property key: if a is unset,
            // getSystemPropertyWithDefault(a, b) returns property b and caches it under a.
            value = getSystemProperty(defaultValue);
        }
        propertyCache.put(property, value);
        return value;
    }
}
