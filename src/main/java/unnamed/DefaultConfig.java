/*
 * Holds three scheduler singletons as static constants, so callers share one default, one direct
 * and one I/O instance.
 */
package unnamed;

public abstract class DefaultConfig {

    public static final DefaultScheduler DEFAULT_A = DefaultScheduler.INSTANCE;

    public static final DirectScheduler DEFAULT_B = DirectScheduler.INSTANCE;

    public static final IoScheduler DEFAULT_C = IoScheduler.INSTANCE;
}
