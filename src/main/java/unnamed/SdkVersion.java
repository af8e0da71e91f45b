/*
 * Reads Android's Build.VERSION.SDK_INT through reflection once, at class load, so sdkInt is null
 * when that class is absent.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Class<?> versionClass;
        Field field;
        Integer version;
        try {
            versionClass = Class.forName("android.os.Build$VERSION");
            field = versionClass.getField("SDK_INT");
            Object value = field.get(null);
            if (value instanceof Integer) {
                version = (Integer) value;
            } else {
                version = null;
            }
        } catch (Throwable e) {
            version = null;
        }
        // Values that are not Integers, values that are not positive, and any reflection failure
        // leave sdkInt null; for example, 33 is kept and 0 becomes null.
        sdkInt = version != null && version.intValue() > 0 ? version : null;
    }
}
