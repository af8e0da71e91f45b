/*
 * Treats keys as equivalent only when they share the same runtime class and the very same scope
 * Class reference.
 */
package unnamed;

public abstract class ScopedKeyBase extends EquivalenceKey {

    protected final Class<?> _scope;

    public ScopedKeyBase(Class cls) {
        this._scope = cls;
    }

    @Override
    public boolean isEquivalentTo(EquivalenceKey other) {
        if (other.getClass() != getClass()) {
            return false;
        }
        // Identity comparison; two null scopes also match.
        if (((ScopedKeyBase) other)._scope == this._scope) {
            return true;
        }
        return false;
    }
}
