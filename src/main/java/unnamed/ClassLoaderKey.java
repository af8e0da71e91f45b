/*
 * Serves as a composite map key built from a class, a list of interfaces and a class loader.
 * Equality and hashing cover all three parts, so two keys match only when they name the same class
 * and loader and hold equal interface lists in the same order.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassLoaderKey {

    public final Class clazz ;
    public final ArrayList interfaces ;
    public final ClassLoader loader ;

    public ClassLoaderKey(Class cls, ArrayList arrayList, ClassLoader classLoader) {
        this.clazz = cls ;
        // Copies the list so that later changes to the caller's list cannot alter this key's
        // equality or hash after it is stored.
        this.interfaces = new ArrayList (arrayList ) ;
        this.loader = classLoader ;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true ;
        }
        if (obj == null) {
            return false ;
        }
        Class cls = obj.getClass () ;
        Class cls2 = ClassLoaderKey.class ;
        // Requires the exact same runtime class, so a subclass instance never equals a
        // ClassLoaderKey.
        if (cls2 != cls) {
            return false;
        }
        ClassLoaderKey classLoaderKey = (ClassLoaderKey) obj;
        // The class and loader are compared by identity, and the interface list by element-wise
        // equality in order.
        return this.clazz == classLoaderKey.clazz && this.interfaces.equals(classLoaderKey.interfaces) && this.loader == classLoaderKey.loader;
    }

    @Override
    public final int hashCode() {
        // Sums the same three parts that equals compares, so equal keys always hash alike; a null
        // class or loader makes this call throw NullPointerException.
        return this.interfaces.hashCode() + this.clazz.hashCode() + this.loader.hashCode();
    }
}
