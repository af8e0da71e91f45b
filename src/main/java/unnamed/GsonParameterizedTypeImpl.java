/*
 * Represents a parameterized type such as List<String> as an immutable value that reflection code
 * can compare, hash and print. The constructor validates the owner, raw type and every argument
 * and canonicalizes each through TypeUtil, so instances built from equivalent types compare equal.
 * equals also accepts any other ParameterizedType implementation with matching parts. The argument
 * array is cloned on the way in and on the way out, so no caller can change the stored arguments.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class GsonParameterizedTypeImpl implements ParameterizedType, Serializable {
    private static final long serialVersionUID = 0;
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    /**
     * Example: a null owner with raw type List.class and argument String.class is accepted; a
     * non-static nested class as raw type with a null owner, or int.class as an argument, throws
     * IllegalArgumentException.
     */
    public GsonParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // A non-static inner class needs an owner type.
        if ((rawType instanceof Class) && !Modifier.isStatic(((Class) rawType).getModifiers()) && ((Class) rawType).getEnclosingClass() != null && ownerType == null) {
            throw new IllegalArgumentException();
        }
        this.ownerType = ownerType == null ? null : TypeUtil.canonicalize(ownerType);
        this.rawType = TypeUtil.canonicalize(rawType);
        // Cloning first keeps later changes to the caller's varargs array out of this instance;
        // each slot is then replaced by its canonical form.
        Type[] arguments = (Type[]) typeArguments.clone();
        this.typeArguments = arguments;
        for (int i = 0; i < arguments.length; i++) {
            // Rejects null type arguments.
            arguments[i].getClass();
            Type argument = this.typeArguments[i];
            if ((argument instanceof Class) && ((Class) argument).isPrimitive()) {
                throw new IllegalArgumentException();
            }
            Type[] canonicalArguments = this.typeArguments;
            canonicalArguments[i] = TypeUtil.canonicalize(canonicalArguments[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType parameterizedType = (ParameterizedType) obj;
        if (this == parameterizedType) {
            return true;
        }
        Type otherOwnerType = parameterizedType.getOwnerType();
        Type otherRawType = parameterizedType.getRawType();
        Type owner = this.ownerType;
        // Owners and raw types are compared null-safely and the arguments element by element, in
        // order.
        return (owner == otherOwnerType || (owner != null && owner.equals(otherOwnerType))) && (this.rawType == otherRawType || (this.rawType != null && this.rawType.equals(otherRawType))) && Arrays.equals(this.typeArguments, parameterizedType.getActualTypeArguments());
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // The parts are combined with XOR, and a null owner contributes 0.
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type owner = this.ownerType;
        return (owner == null ? 0 : owner.hashCode()) ^ hash;
    }

    @Override
    public final String toString() {
        // Capacity is a rough estimate of 30 characters per raw type and argument. The owner type
        // is not printed. Example: Map with String and Integer prints
        // java.util.Map<java.lang.String, java.lang.Integer>.
        StringBuilder sb = new StringBuilder((this.typeArguments.length + 1) * 30);
        Type raw = this.rawType;
        sb.append(raw instanceof Class ? ((Class) raw).getName() : raw.toString());
        if (this.typeArguments.length == 0) {
            return sb.toString();
        }
        sb.append("<");
        Type[] arguments = this.typeArguments;
        Type firstArgument = arguments[0];
        sb.append(firstArgument instanceof Class ? ((Class) firstArgument).getName() : firstArgument.toString());
        for (int i = 1; i < this.typeArguments.length; i++) {
            sb.append(", ");
            Type[] remainingArguments = this.typeArguments;
            Type argument = remainingArguments[i];
            sb.append(argument instanceof Class ? ((Class) argument).getName() : argument.toString());
        }
        return sb.append(">").toString();
    }
}
