/*
 * WildcardType with at most one lower bound and exactly one upper bound, both put through
 * TypeUtils.canonicalize. It accepts either an "extends" form with no lower bound or a "super"
 * form whose upper bound is Object. It equals any WildcardType that typesEqual accepts.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    
    public final Type lowerBound;
    public final Type upperBound;
    
    public WildcardTypeImpl(Type[] typeArr, Type[] typeArr2) {
        // The first array is the upper bounds and the second the lower bounds. More than one lower
        // bound, or any count of upper bounds other than one, throws IllegalArgumentException.
        if (typeArr2.length > 1) {
            throw new IllegalArgumentException();
        } else if (typeArr.length != 1) {
            throw new IllegalArgumentException();
        } else if (typeArr2.length == 1) {
            // Calling getClass throws a NullPointerException when the bound is null.
            typeArr2[0].getClass();
            TypeUtils.checkNotPrimitive(typeArr2[0]);
            // A lower bound is allowed only when the upper bound is exactly Object, as in "? super
            // T".
            if (typeArr[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = TypeUtils.canonicalize(typeArr2[0]);
            this.upperBound = Object.class;
        } else {
            typeArr[0].getClass();
            TypeUtils.checkNotPrimitive(typeArr[0]);
            this.lowerBound = null;
            this.upperBound = TypeUtils.canonicalize(typeArr[0]);
        }
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[]{type};
        }
        // Without a lower bound this returns the shared empty array from TypeUtils.
        return TypeUtils.EMPTY_TYPE_ARRAY;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && DisplayUtils.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // A missing lower bound contributes 1, and a present one contributes its hash plus 31. For
        // example, with no lower bound the result is 1 ^ (upperBound.hashCode() + 31).
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeUtils.typeToString(type);
        }
        Type type2 = this.upperBound;
        // An upper bound of Object prints as a bare "?".
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + TypeUtils.typeToString(type2);
    }
}
