/*
 * Finds, by reflection, the field that holds the enum class inside EnumSet and inside EnumMap,
 * once, when INSTANCE is built. findElementTypeField first accepts a Class-typed field named
 * elementType and otherwise a lone Class-typed field. It then tries to make the chosen field
 * accessible. Either cached field is null when no single match exists.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumReflection {
    public static final EnumReflection INSTANCE = new EnumReflection();
    public final Field enumSetElementTypeField = findElementTypeField(EnumSet.class);
    public final Field enumMapKeyTypeField = findElementTypeField(EnumMap.class);

    // Prefers a Class field named "elementType"; otherwise takes the only Class-typed field, if exactly one exists.
    public static Field findElementTypeField(Class cls) {
        Annotation[] annotationArr = ReflectionUtils.ANNOTATIONS;
        Field[] declaredFields = cls.getDeclaredFields();
        Field field = null;
        for (Field field2 : declaredFields) {
            if ("elementType".equals(field2.getName()) && field2.getType() == Class.class) {
                field = field2;
                break;
            }
        }
        if (field == null) {
            for (Field field3 : declaredFields) {
                if (field3.getType() == Class.class) {
                    // A second Class field makes the choice ambiguous, so the search gives up with
                    // null rather than guess.
                    if (field != null) {
                        return null;
                    }
                    field = field3;
                }
            }
        }
        if (field != null) {
            // Any failure to open access is swallowed and the field is still returned, so reading
            // it later can still fail.
            try {
                field.setAccessible(true);
            } catch (Throwable unused) {
            }
        }
        return field;
    }
}
