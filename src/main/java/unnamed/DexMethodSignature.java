/*
 * Immutable value that names a method by owner type, name, parameter types and return type, and
 * builds its descriptor string in the "(params)return" form. The constructor eagerly builds a
 * TypeSignature reference from the owner's constant plus the name and the owner-less descriptor,
 * each wrapped in ConstantLong. equals and hashCode use the same four parts.
 */
package unnamed;

import java.util.Arrays;

public final class DexMethodSignature {
    public final RegisterDescriptor declaringType;
    public final RegisterDescriptor returnType;
    public final String name;
    public final ParameterList parameters;
    public final TypeSignature reference;

    public DexMethodSignature(RegisterDescriptor owner, RegisterDescriptor returnType, String methodName, ParameterList parameterTypes) {
        if (owner == null || returnType == null || methodName == null) {
            // throw null raises a NullPointerException. parameterTypes is not checked here, but
            // buildDescriptor, called in this constructor, reads it.
            throw null;
        }
        this.declaringType = owner;
        this.returnType = returnType;
        this.name = methodName;
        this.parameters = parameterTypes;
        this.reference = new TypeSignature(this.declaringType.constant, new ParameterizedSignature(
                new ConstantLong(this.name),
                new ConstantLong(buildDescriptor(false))
        ));
    }

    /**
     * Example: with owner "LFoo;", parameters "I" and "J" and return "V", false gives "(IJ)V" and
     * true gives "(LFoo;IJ)V"; the owner goes inside the parentheses as a leading parameter.
     */
    public final String buildDescriptor(boolean includeOwner) {
        StringBuilder sb = new StringBuilder("(");
        if (includeOwner) {
            sb.append(this.declaringType.descriptor);
        }
        for (RegisterDescriptor descriptor : this.parameters.types) {
            sb.append(descriptor.descriptor);
        }
        sb.append(")");
        sb.append(this.returnType.descriptor);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DexMethodSignature)) {
            return false;
        }
        DexMethodSignature other = (DexMethodSignature) o;
        return other.declaringType.equals(this.declaringType)
                && other.name.equals(this.name)
                && other.parameters.equals(this.parameters)
                && other.returnType.equals(this.returnType);
    }

    @Override
    public final int hashCode() {
        // Mixes the owner descriptor and name first, then the parameter array and the return
        // descriptor, so it covers the same parts that equals compares.
        int hash = Hashes.combine(Hashes.combine(527, 31, this.declaringType.descriptor), 31, this.name);
        int result = (Arrays.hashCode(this.parameters.types) + hash) * 31;
        return this.returnType.descriptor.hashCode() + result;
    }

    @Override
    public final String toString() {
        return this.declaringType + "." + this.name + "(" + this.parameters + ")";
    }
}
