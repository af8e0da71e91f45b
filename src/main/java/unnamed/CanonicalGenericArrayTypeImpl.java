/*
 * Models an array type whose component type is canonicalized by Gson when constructed; equality
 * with any GenericArrayType is delegated to DisplayUtils.typesEqual, while hashing and printing
 * use only that canonical component type.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class CanonicalGenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public CanonicalGenericArrayTypeImpl(Type t) {
        componentType = $Gson$Types.canonicalize(t);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GenericArrayType && DisplayUtils.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        // A String component prints as java.lang.String[].
        return $Gson$Types.typeToString(componentType) + "[]";
    }
}
