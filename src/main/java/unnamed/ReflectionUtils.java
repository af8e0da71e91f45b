package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Class and member helpers of the JSON binding code.
 */
public final class ReflectionUtils {
    public static final Annotation[] ANNOTATIONS = new Annotation[0];

    private ReflectionUtils() {
    }

    /**
     * Makes the member accessible when it or its class is not public, or always when force is
     * set. A security manager that refuses is ignored for public members.
     */
    public static void checkAndFixAccess(Member member, boolean force) {
        AccessibleObject accessible = (AccessibleObject) member;
        boolean isPublic = Modifier.isPublic(member.getModifiers())
            && Modifier.isPublic(member.getDeclaringClass().getModifiers());
        if (force || !isPublic) {
            try {
                accessible.setAccessible(true);
            } catch (SecurityException e) {
                if (!isPublic) {
                    throw new IllegalArgumentException("Cannot access " + member + ": " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * The class's name in back-quotes; null gives "[null]".
     */
    public static String nameOf(Class<?> type) {
        return type == null ? "[null]" : "`" + type.getName() + "`";
    }

    public static String classNameOf(Object value) {
        return value == null ? "[null]" : nameOf(value.getClass());
    }

    /**
     * Returns the no-argument constructor, made accessible when asked, or null when there is
     * none.
     */
    @SuppressWarnings("unchecked")
    public static <T> Constructor<T> findConstructor(Class<?> type, boolean forceAccess) {
        try {
            Constructor<T> constructor = (Constructor<T>) type.getDeclaredConstructor();
            if (forceAccess) {
                checkAndFixAccess(constructor, true);
            }
            return constructor;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Annotation[] getAnnotations(Class<?> type) {
        return type.getDeclaredAnnotations();
    }

    /**
     * Returns the superclasses of start, nearest first, stopping before endBefore and before
     * Object; start itself leads the list when addItself is set.
     */
    public static List<Class<?>> getHierarchy(Class<?> start, Class<?> endBefore, boolean addItself) {
        List<Class<?>> result = new ArrayList<>();
        if (start != null && start != endBefore) {
            if (addItself) {
                result.add(start);
            }
            for (Class<?> type = start.getSuperclass(); type != null && type != endBefore && type != Object.class;
                    type = type.getSuperclass()) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * The innermost cause of the throwable.
     */
    public static Throwable rootCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    /**
     * The wrapper class of a primitive type; other types are returned as they are.
     */
    public static Class<?> toWrapper(Class<?> type) {
        if (type == Integer.TYPE) {
            return Integer.class;
        } else if (type == Long.TYPE) {
            return Long.class;
        } else if (type == Boolean.TYPE) {
            return Boolean.class;
        } else if (type == Double.TYPE) {
            return Double.class;
        } else if (type == Float.TYPE) {
            return Float.class;
        } else if (type == Byte.TYPE) {
            return Byte.class;
        } else if (type == Short.TYPE) {
            return Short.class;
        } else if (type == Character.TYPE) {
            return Character.class;
        } else if (type == Void.TYPE) {
            return Void.class;
        }
        return type;
    }
}
