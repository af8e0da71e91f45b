/*
 * Value key for a reflected method whose equality and hash use only the name, return type and
 * parameter types. Same-signature methods from different classes therefore compare equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodSignature {
    public final Method method;
    public final String name;
    public final Class returnType;
    public final Class[] parameterTypes;

    public MethodSignature(Method method) {
        this.method = method;
        this.name = method.getName();
        this.parameterTypes = method.getParameterTypes();
        this.returnType = method.getReturnType();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof MethodSignature)) {
            return false;
        }
        MethodSignature methodSignature = (MethodSignature) obj;
        return this.name.equals(methodSignature.name) && this.returnType.equals(methodSignature.returnType) && Arrays.equals(this.parameterTypes, methodSignature.parameterTypes);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds name, return type and then parameter types with a multiplier of 32, using exactly
        // the fields equals compares, so equal signatures hash alike.
        return (this.returnType.hashCode() + (this.name.hashCode() + 544) * 32) * 32 + Arrays.hashCode(this.parameterTypes);
    }
}
