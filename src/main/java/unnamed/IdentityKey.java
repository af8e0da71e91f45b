/*
 * Key object that equals only itself and is hashed by the identity hash taken once at
 * construction.
 */
package unnamed;

public final class IdentityKey
{

    public final int identityHash;

    private IdentityKey(Marker marker)
    {
        identityHash = System.identityHashCode(this);
    }

    public final boolean equals(Object obj)
    {
        return obj == this;
    }

    public final int hashCode()
    {
        return identityHash;
    }
}
