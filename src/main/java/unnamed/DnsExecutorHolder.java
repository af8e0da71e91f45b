/*
 * Exposes one shared LazyHolder, created once at class load with a null argument.
 */
package unnamed;

public abstract class DnsExecutorHolder {
    public static final LazyHolder INSTANCE = new LazyHolder(null);
}
