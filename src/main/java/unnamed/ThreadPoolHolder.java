package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The account SDK's cached thread pool, created on first use by CloudAccountHelper.isLogin under
 * this class's lock.
 */
public final class ThreadPoolHolder {
    public static ThreadPoolExecutor cachedPool;
}
