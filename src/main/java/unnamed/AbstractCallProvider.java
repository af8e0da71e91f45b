package unnamed;

public abstract class AbstractCallProvider implements CallableDescriptor3 {
    public static final NullCallProvider EMPTY_INSTANCE = new NullCallProvider(null);

    public abstract CallHandler buildSingle(RequestInfo requestInfo);

    public abstract CallHandler buildWorker(ResourceAdapter resourceAdapter, RequestInfo requestInfo);

    /**
     * Returns getOriginal() rather than building a new instance.
     */
    @Override
    public NamedResolver duplicate() {
        return getOriginal();
    }
}
