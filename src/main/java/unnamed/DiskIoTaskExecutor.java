/*
 * Holds a pool of four threads for background work, a lock object, and a main-thread Handler field
 * marked volatile so that writes are seen across threads.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskIoTaskExecutor extends UtilityHub {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory3(0));
    public volatile Handler mainHandler;
}
