package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Picks a serializer for a Java type. Null and Object get a general object serializer, and String
 * gets one shared instance. Primitives are first turned into their wrapper types. Known types then
 * get a ClassSerializer with a fixed kind code, and any other type gets a fallback serializer or
 * null.
 */
public abstract class TypeHandlers {
    public static final FallbackSerializer stringHandler;

    static {
        new FallbackSerializer(2);
        stringHandler = new FallbackSerializer(3);
    }

    public static BaseSerializer2 forClass(Class type, boolean useFallback) {
        BaseSerializer2 handler = null;
        if (type != null && type != Object.class) {
            if (type == String.class) {
                return stringHandler;
            }
            // After this step, int and Integer follow the same path and both get kind 5. Likewise,
            // long and Long both get kind 6.
            if (type.isPrimitive()) {
                type = ReflectionUtils.toWrapper(type);
            }
            if (type == Integer.class) {
                return new ClassSerializer(type, 5);
            } else if (type == Long.class) {
                return new ClassSerializer(type, 6);
            } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
                return new ClassSerializer(type, 8);
            } else if (type == Class.class) {
                return new ClassSerializer(type, 3);
            } else if (Date.class.isAssignableFrom(type)) {
                return new ClassSerializer(type, 1);
            } else if (Calendar.class.isAssignableFrom(type)) {
                return new ClassSerializer(type, 2);
            } else if (type == UUID.class) {
                return new ClassSerializer(type, 8);
            } else if (type == byte[].class) {
                return new ClassSerializer(type, 7);
            }

            // Types that match no branch, such as Boolean or Character after wrapping, get kind 8
            // only when useFallback is true. Otherwise the method returns null.
            if (useFallback) {
                handler = new ClassSerializer(type, 8);
            }
            return handler;
        } else {
            return new ObjectSerializer();
        }
    }
}
