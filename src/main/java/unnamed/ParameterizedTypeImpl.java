/*
 * Builds java.lang.reflect.ParameterizedType values by hand from a raw class, an optional owner
 * type and a list of type arguments. Equality and hashing depend only on those three parts, so it
 * can be compared with other ParameterizedType implementations. getTypeName, which toString also
 * uses, renders the owner and simple name joined by "$", or the rendered raw type alone, followed
 * by the arguments in angle brackets.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Type {
    public final Class rawType;
    public final Type ownerType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class type, Type type2, ArrayList arrayList) {
        this.rawType = type;
        this.ownerType = type2;
        // The arguments are copied out of the list into an array, so later changes to the list are
        // not seen here.
        this.typeArguments = (Type[]) arrayList.toArray(new Type[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) obj;
            // Accepts any ParameterizedType, not just this class; owners are compared null-safely
            // and arguments element by element in order.
            if (CommonUtils3.equalsNullSafe(this.rawType, parameterizedType.getRawType()) && CommonUtils3.equalsNullSafe(this.ownerType, parameterizedType.getOwnerType()) && Arrays.equals(this.typeArguments, parameterizedType.getActualTypeArguments())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        StringBuilder sb = new StringBuilder();
        Class type = this.rawType;
        Type type2 = this.ownerType;
        if (type2 != null) {
            sb.append(TypeMappingKt.renderType(type2));
            // With an owner, for example one rendering as "Outer" and a raw class simply named
            // "Inner", the result begins "Outer$Inner".
            sb.append("$");
            sb.append(type.getSimpleName());
        } else {
            sb.append(TypeMappingKt.renderType(type));
        }
        Type[] typeArr = this.typeArguments;
        // With no type arguments, no angle brackets are written; with two, the output is "<A, B>"
        // using TYPE_TO_STRING for each.
        if (typeArr.length != 0) {
            ArgsUtil.joinTo(typeArr, sb, ", ", "<", ">", -1, "...", TypeToStringFunction.TYPE_TO_STRING);
        }
        String sb2 = sb.toString();
        CommonUtils3.requireNonNullNamed(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public final int hashCode() {
        // rawType must not be null here; the owner counts as 0 when absent, and the three hashes
        // are combined with XOR.
        int hashCode = this.rawType.hashCode();
        Type type = this.ownerType;
        int combined = (type != null ? type.hashCode() : 0) ^ hashCode;
        return Arrays.hashCode(this.typeArguments) ^ combined;
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
