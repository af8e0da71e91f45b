/*
 * Implements the reflection WildcardType for a wildcard with at most one upper and one lower
 * bound, either of which may be null. A null upper bound is reported as Object and a null lower
 * bound as an empty array. Equality and hashing use those reported arrays, so an instance equals
 * any WildcardType with the same bounds. getTypeName renders "? super X", "? extends X" or a bare
 * "?".
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl2 implements WildcardType, Type {
    public static final WildcardPlaceholder HELPER = new WildcardPlaceholder(null);
    public static final WildcardTypeImpl2 UNBOUNDED = new WildcardTypeImpl2(null, null);
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl2(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof WildcardType)) {
            return false;
        }
        WildcardType wildcardType = (WildcardType) o;
        return Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds()) && Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds());
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type == null) {
            return new Type[0];
        }
        return new Type[]{type};
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeMappingKt.renderType(type);
        }
        Type type2 = this.upperBound;
        // An upper bound of Object prints as a bare "?", the same as the unbounded case.
        return (type2 == null || CommonUtils3.equalsNullSafe(type2, Object.class)) ? "?" : "? extends " + TypeMappingKt.renderType(type2);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        return new Type[]{type};
    }

    @Override
    public final int hashCode() {
        // Hashing uses the reported bound arrays rather than the fields, so a null upper bound and
        // an explicit Object hash the same.
        return Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds());
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
