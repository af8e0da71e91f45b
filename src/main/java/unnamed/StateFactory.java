package unnamed;

/**
 * The companion object of StandardHeaderBuilder, made once when that class loads; it holds
 * nothing. The argument is the constructor marker and is not used.
 */
public final class StateFactory {
    public StateFactory(int marker) {
    }
}
