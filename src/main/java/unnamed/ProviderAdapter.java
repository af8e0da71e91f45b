package unnamed;

public abstract class ProviderAdapter extends ResourceAdapter {
    public static final EmptyKey EMPTY = new EmptyKey(null);

    public abstract ChainableResult resolve(SearchSource key);

    @Override
    public final ChainableResult adapt(TypeRef typeRef) {
        return resolve(typeRef.getSource());
    }
}
