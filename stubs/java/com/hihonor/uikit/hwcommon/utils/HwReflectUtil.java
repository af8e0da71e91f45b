package com.hihonor.uikit.hwcommon.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Stand-in for the UI kit's reflection helper: calls methods and reads and writes int fields of a class. */
public final class HwReflectUtil {
    private HwReflectUtil() {
    }

    /** Calls the named method of cls on target (null for a static one); null when that fails. */
    public static Object callMethod(Object target, String name, Class<?>[] types, Object[] args, Class<?> cls) {
        try {
            Method method = cls.getDeclaredMethod(name, types == null ? new Class<?>[0] : types);
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static int getInt(Object target, String name, Class<?> cls, int def) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    public static void setInt(String name, Object target, int value, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(target, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no such field here: nothing is set
        }
    }
}
