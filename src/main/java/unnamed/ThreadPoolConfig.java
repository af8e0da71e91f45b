/*
 * Pool sizes scale with the processor count: with 8 processors, CORE_POOL_SIZE is 9 and
 * MAX_POOL_SIZE is 17, which is 8 shifted left once, plus one.
 */
package unnamed;

public final class ThreadPoolConfig {
    public static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final SwitchExecutor executor = new SwitchExecutor(0);

    static {
        int core = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = core + 1;
        MAX_POOL_SIZE = (core << 1) + 1;
    }
}
