/*
 * Wraps a non-null reflection Class as a Java type element: getJavaType returns that class itself,
 * and toCollection always yields the shared empty collection.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ReflectTypeImpl extends JavaTypeElement implements ExtendedMarker2 {

    public final Class reflectType;

    public ReflectTypeImpl(Class reflectType) {
        CommonUtils3.checkNotNullParameter(reflectType, "reflectType");
        this.reflectType = reflectType;
    }

    @Override
    public final Collection toCollection() {
        return EmptyCollections.INSTANCE;
    }

    @Override
    public final Type getJavaType() {
        return this.reflectType;
    }
}
