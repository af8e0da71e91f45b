package unnamed;

/**
 * toString always reports zeros for both fields and reads no instance state.
 */
public class KeepAliveConfig {

    // Never instantiated: the constructor always throws.
    private KeepAliveConfig(KeepAliveConfigBuilder config) {
        throw null;
    }

    @Override
    public final String toString() {
        return "KeepAliveConfig [keepAliveSeconds=0, intervalSeconds=0]";
    }
}
