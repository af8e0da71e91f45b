package unnamed;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared set of URLs that each new HttpServiceClient warms connections to, and the pool that
 * runs those calls.
 */
public final class PreConnectManager {
    public static volatile PreConnectManager instance;

    public HashSet<String> preConnectUrls = new HashSet<>();
    public final Executor executor =
            new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public PreConnectManager(int unused) {
    }
}
