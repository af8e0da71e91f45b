/*
 * Caches system property values per key in a static map, so repeated reads skip the property
 * service. getSystemProperty reads through SystemPropertiesEx by the requested type (String,
 * Boolean or Integer) and stores the result. isHonorProduct uses it to check the manufacturer
 * property. All access goes through synchronized static methods, which guard the shared map.
 */
package com.hihonor.aiso.ui.utils;

import com.hihonor.android.os.SystemPropertiesEx;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;

/**
 * 设备属性获取后缓存，避免重复获取
 *
 */
public class CustomConfigurationUtil {
    private static final String TAG = "CustomConfigurationUtil";

    /**
     * Maps each key to its last read value; shared by all callers and guarded by the class lock of
     * the synchronized methods.
     */
    private static Map<String, Object> systemPropertiesMaps = new HashMap<>();

    public static synchronized Object getSystemProperty(String systemProperty, Object defValue, Class cz) {
        return getSystemProperty(systemProperty, defValue, cz, false);
    }

    /**
     * getSystemProperty
     *
     * @param systemProperty  属性key
     * @param defValue        默认值
     * @param cz              属性类型
     * @param isReacquireData 是否重新获取，默认不会重新获取
     */
    private static synchronized Object getSystemProperty(String systemProperty, Object defValue, Class cz,
                                                         boolean isReacquireData) {
        Object cacheObj = systemPropertiesMaps.get(systemProperty);
        // A cached entry is used only when its runtime class equals cz. For example, a String
        // cached for a key misses when the same key is requested as Boolean, and that read then
        // overwrites the entry.
        boolean isObjValid = cacheObj != null && cacheObj.getClass() == cz;
        if (!isReacquireData && isObjValid) {//走缓存
            return cacheObj;
        }
        Object valueObj;
        if (cz == String.class) {
            valueObj = SystemPropertiesEx.get(systemProperty, (String) defValue);
        } else if (cz == Boolean.class) {
            valueObj = SystemPropertiesEx.getBoolean(systemProperty, (Boolean) defValue);
        } else if (cz == Integer.class && defValue instanceof Integer) {
            valueObj = SystemPropertiesEx.getInt(systemProperty, ((Integer) defValue).intValue());
        } else {
            AppLogger.error(TAG, "getSystemProperty error key :" + systemProperty, null);
            return defValue;
        }
        systemPropertiesMaps.put(systemProperty, valueObj);
        return valueObj;
    }

    private CustomConfigurationUtil() {

    }


    private static final String PRODUCT_MANUFACTURER = "ro.product.manufacturer";

    public static boolean isHonorProduct() {
        // Returns true unless the property reads as a different string. The default passed here
        // equals the compared value, so an unset property also counts as a match.
        Object property = getSystemProperty(PRODUCT_MANUFACTURER, "HONOR", String.class);
        if (property instanceof String) {
            return "HONOR".equals(property);
        }
        return true;
    }


}
