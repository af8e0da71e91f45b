package unnamed;

// A factory for creating ProviderType objects.
public interface ProviderFactory {
    /**
     * Returns the ProviderType to use for the given call.
     */
    ProviderType create(HttpCall call);
}
