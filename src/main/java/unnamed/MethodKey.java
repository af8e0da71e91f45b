/*
 * Pairs a reflected Method with an index so the pair can serve as a key in hash-based collections.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(Method method, int index) {
        this.index = index;
        this.method = method;
        // Lets later reflective calls reach the method even when it is not public.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodKey)) {
            return false;
        }
        MethodKey other = (MethodKey) o;
        int otherIndex = other.index;
        // Equality uses only the index and the method name, so overloads with the same name and
        // index compare equal.
        return (this.index != otherIndex || !method.getName().equals(other.method.getName())) ? false : true;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Matches equals: index 2 gives 62 plus the name's hash.
        int hash = index * 31;
        return method.getName().hashCode() + hash;
    }
}
