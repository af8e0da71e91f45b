/*
 * Reference type bound to one class: toValueReference wraps non-null values together with the
 * inherited _scope, while createValue is unsupported.
 */
package unnamed;

public final class ScopedTypeRef extends TypeReferenceBase
{
    private static final long serialVersionUID = 1L;

    public ScopedTypeRef(Class cls) {
        super(cls);
    }

    @Override
    public final ValueReference toValueReference(Object value) {
        if (value == null) {
            return null;
        }
        return new ValueReference(ScopedTypeRef.class, _scope, value);
    }

    @Override
    public final Object createValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ValueSerializer forClass(Class cls) {
        // Reuses this instance when the class matches _scope, so repeated calls for the same class
        // allocate nothing.
        return cls == _scope ? this : new ScopedTypeRef(cls);
    }

    @Override
    public final ValueSerializer forSerialization() {
        return this;
    }
}
