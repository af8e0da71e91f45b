/*
 * Works out a vendor system UI version once, during class loading, and stores it in two static
 * fields. It reads an integer constant from a platform Build$VERSION class by reflection, then
 * maps it to a version code through descending thresholds. Only if no threshold matches does it
 * fall back to scanning a system property string. Every failure is logged and leaves the defaults:
 * magicSdkInt 0 and magicVersion -1.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * Magic版本 utils
 */
public abstract class MagicVersionUtils {
    /**
     * Stays 0 when the class or field is missing, the read fails or the value is not an Integer.
     */
    public static int magicSdkInt;
    public static int magicVersion;

    static {
        magicVersion = -1;
        Object magicSdkIntObj = null;
        Class<?> version = null;
        if(!TextUtils.isEmpty("com.hihonor.android.os.Build$VERSION")) {
            try {
                version = Class.forName("com.hihonor.android.os.Build$VERSION");
            }
            catch(ClassNotFoundException e) {
                version = null;
            }
        }
        if(version != null) {
            if(!TextUtils.isEmpty("MAGIC_SDK_INT")) {
                try {
                    Field field = version.getDeclaredField("MAGIC_SDK_INT");
                    // The field may not be public, so access is enabled before reading; because it
                    // is static, the object passed to get is ignored.
                    AccessibleObject.setAccessible(new Field[]{field}, true);
                    magicSdkIntObj = field.get(version);
                }
                catch(IllegalAccessException e) {
                    AppLogger2.info("ReflectionUtils", "Exception in getFieldObj :: IllegalAccessException");
                }
                catch(IllegalArgumentException e) {
                    AppLogger2.info("ReflectionUtils", "Exception in getFieldObj :: IllegalArgumentException");
                }
                catch(NoSuchFieldException e) {
                    AppLogger2.info("ReflectionUtils", "Exception in getFieldObj :: NoSuchFieldException");
                }
                catch(SecurityException e) {
                    AppLogger2.infoIf("ReflectionUtils", "not security int method getStaticFieldObj", true);
                }
            }
        }
        if(magicSdkIntObj != null) {
            try {
                // Only a boxed Integer is accepted; any other type is caught below and leaves the
                // value at 0.
                magicSdkInt = ((Integer) magicSdkIntObj).intValue();
            }
            catch(ClassCastException e) {
                AppLogger2.error("MagicUtil", "getMAGICVersionCode is not a number");
            }
        }
        int sdkInt = magicSdkInt;
        magicSdkInt = sdkInt;
        // Thresholds are tested from highest to lowest and the first match wins: 12 passes ">= 11"
        // and gives 50, while 6 or the default 0 matches none and keeps -1.
        if(sdkInt >= 17) {
            magicVersion = 90;
        }
        else if(sdkInt >= 11) {
            magicVersion = 50;
        }
        else if(sdkInt >= 10) {
            magicVersion = 41;
        }
        else if(sdkInt >= 9) {
            magicVersion = 40;
        }
        else if(sdkInt >= 8) {
            magicVersion = 31;
        }
        else if(sdkInt >= 7) {
            magicVersion = 30;
        }
        // SDK 版本不可用时回退到系统属性
        if(magicVersion == -1) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                // SystemProperties is a hidden platform class, so its static get(String) is
                // reached by reflection and the class object passed as receiver is ignored. The
                // property is tested against each marker in order, and a value containing none
                // leaves -1.
                String magicProperty = (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{"ro.build.version.magic"});
                if(magicProperty != null) {
                    if(magicProperty.contains("MagicUI_3.0")) {
                        magicVersion = 30;
                    }
                    else if(magicProperty.contains("MagicUI_3.1")) {
                        magicVersion = 31;
                    }
                    else if(magicProperty.contains("MagicUI_4.0")) {
                        magicVersion = 40;
                    }
                    else if(magicProperty.contains("MagicUI_4.1")) {
                        magicVersion = 41;
                    }
                    else if(magicProperty.contains("MagicUI_5.0")) {
                        magicVersion = 50;
                    }
                }
            }
            catch(RuntimeException e) {
                // Unchecked failures get their own log message; checked reflection failures such
                // as a missing class or method fall through to the general handler.
                AppLogger2.error("MagicUtil", "RuntimeException getMagicType.");
            }
            catch(Exception e) {
                AppLogger2.error("MagicUtil", "getMagicType Exception.");
            }
        }
    }
}
