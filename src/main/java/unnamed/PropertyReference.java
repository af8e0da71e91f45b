package unnamed;

/** Property reference that reads its value from a single receiver. */
public final class PropertyReference extends BasePropertyReference {

    @Override
    public final Object get(Object value) {
        // The receiver is passed to the getter as a one-element argument array.
        return ((StateObserver) getter()).call(new Object[] {value});
    }

    public PropertyReference(DeclarationHolder container, String name, String signature) {
        // Container must be a ClassBasedOwner; the last argument is 0 for a ContentSource and 1
        // otherwise.
        super(Singleton.INSTANCE, ((ClassBasedOwner) container).getOwnerClass(), name, signature, (!(container instanceof ContentSource)) ? 1 : 0);
    }
}
