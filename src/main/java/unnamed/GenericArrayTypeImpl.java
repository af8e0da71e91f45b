/*
 * Reflection Type for an array whose element is a given Type, named as the element's rendered name
 * followed by []. It equals any GenericArrayType whose component compares equal, and it hashes by
 * the component alone.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type ellipsis;

    @Override
    public Type getGenericComponentType() {
        return this.ellipsis;
    }

    @Override
    public String getTypeName() {
        return TypeMappingKt.renderType(this.ellipsis) + "[]";
    }

    public final boolean equals(Object other) {
        if (other instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) other).getGenericComponentType();
            if (CommonUtils3.equalsNullSafe(this.ellipsis, genericComponentType)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.ellipsis.hashCode();
    }

    public final String toString() {
        return getTypeName();
    }

    public GenericArrayTypeImpl(Type type) {
        // The element type must be non-null because hashCode dereferences it.
        CommonUtils3.requireNonNullParameter(type, "elementType");
        this.ellipsis = type;
    }
}
