/*
 * writeTo walks from the object's runtime class up to Object, and put chooses the typed Bundle
 * setter for each non-null value, falling back to writeTo for other object types. deserialize
 * walks the same chain and turns a nested Bundle back into an object built with its type's
 * no-argument constructor. Field names alone are the keys. When a subclass and a superclass
 * declare a field with the same name, they share one key: on write the superclass value, visited
 * later, overwrites the subclass value, and on read both fields get it. A field that fails is
 * logged and skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the instance fields of an object into a Bundle and back, keyed by field name, so that
 * the object can travel in an Intent extra. Static, transient and synthetic fields are skipped;
 * a field of another plain object type travels as a nested Bundle.
 */
public class BundleDeserializer {
    private static final String TAG = "BundleDeserializer";

    public BundleDeserializer() {
    }

    public static void writeTo(Bundle bundle, Object source) {
        if (bundle == null || source == null) {
            return;
        }
        // getDeclaredFields on each class in the chain also reaches private fields declared in
        // superclasses.
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (skipped(field)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // put drops nulls, so a null field leaves no key, and deserialize then leaves
                    // that field of the target as it was.
                    put(bundle, field.getName(), field.get(source));
                } catch (IllegalAccessException | RuntimeException e) {
                    // Only this field is lost; the loop goes on with the rest.
                    Log.w(TAG, "cannot write field " + field.getName() + ": " + e.getMessage());
                }
            }
        }
    }

    /**
     * Same as writeTo, under another name.
     */
    public static void writeToBundle(Bundle bundle, Object source) {
        writeTo(bundle, source);
    }

    /** Fills the fields of target that the bundle holds and returns target. */
    public Object deserialize(Bundle bundle, Object target) {
        if (bundle == null || target == null) {
            return target;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // A key missing from the bundle leaves the field unchanged, so the target keeps
                // its own values for it.
                if (skipped(field) || !bundle.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = bundle.get(field.getName());
                    // A Bundle value stands for a nested object unless the field itself is
                    // Bundle-typed. For example, a field of a plain type written as a nested
                    // Bundle is rebuilt with new instance of that type and then filled
                    // recursively.
                    if (value instanceof Bundle && !Bundle.class.isAssignableFrom(field.getType())) {
                        value = deserialize((Bundle) value, newInstance(field.getType()));
                    }
                    // field.set cannot store null in a primitive field, so a null value is applied
                    // to reference fields only.
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(target, value);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.w(TAG, "cannot read field " + field.getName() + ": " + e.getMessage());
                }
            }
        }
        return target;
    }

    private static boolean skipped(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        // A type with no no-argument constructor throws NoSuchMethodException here, and
        // deserialize then skips that field.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            return;
        }
        // The order matters: String comes before CharSequence, Bundle before Parcelable because
        // Bundle is Parcelable, and Parcelable before Serializable for types that are both.
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Arrays and ArrayList are Serializable and take the branch above, so only types that
            // match none of the branches reach this point.
            Bundle nested = new Bundle();
            writeTo(nested, value);
            bundle.putBundle(key, nested);
        }
    }
}
