package com.hihonor.uikit.hwresources.utils;

import android.content.Context;

/**
 * Stand-in for the UI kit's widget instantiator: picks the device's variant of a widget class (the
 * phone variant, in the kit's phone package, where there is one of that type) and creates it with
 * a context.
 */
public final class HwWidgetInstantiator {
    public static final int TYPE_PHONE = 0;

    private HwWidgetInstantiator() {
    }

    public static int getCurrentType(Context context, int flag, int unused) {
        return TYPE_PHONE;
    }

    public static String getDeviceClassName(Context context, Class<?> cls, int type) {
        String phone = cls.getName().replace("com.hihonor.uikit.", "com.hihonor.uikit.phone.");
        try {
            return cls.isAssignableFrom(Class.forName(phone, false, cls.getClassLoader())) ? phone : cls.getName();
        } catch (ClassNotFoundException e) {
            return cls.getName();
        }
    }

    /** A new instance of the named class, made with its (Context) constructor; null when that fails. */
    public static Object instantiate(Context context, String className, Class<?> cls) {
        try {
            return Class.forName(className, true, cls.getClassLoader()).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
