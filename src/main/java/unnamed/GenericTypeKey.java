/*
 * Hash-map key that pairs a class with its type-argument list and uses a hash supplied by the
 * caller instead of computing one. Two keys are equal only with the exact same key class, the same
 * hash, the identical Class object and element-wise equal arguments.
 */
package unnamed;

public final class GenericTypeKey
{
    public final Class<?> type;
    public final TypeParam[] typeArgs;
    /**
     * Never derived from the other fields here, so whoever builds the key must give equal keys
     * equal hashes.
     */
    public final int hash;

    public GenericTypeKey(Class<?> t, TypeParam[] p, int h) {
        type = t;
        typeArgs = p;
        hash = h;
    }

    @Override public final int hashCode() { return hash; }

    @Override public String toString() { return type.getName() + "<>"; }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != GenericTypeKey.class) return false;
        GenericTypeKey other = (GenericTypeKey) o;
        if (hash != other.hash || type != other.type) {
            return false;
        }
        TypeParam[] typeArgs = this.typeArgs;
        int len = typeArgs.length;
        TypeParam[] otherArgs = other.typeArgs;
        if (len != otherArgs.length) {
            return false;
        }
        for (int i = 0; i < len; ++i) {
            if (!typeArgs[i].equals(otherArgs[i])) {
                return false;
            }
        }
        return true;
    }
}
