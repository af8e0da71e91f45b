/*
 * Thread-pool rejection handler that only logs the rejected task's string form under the
 * ThreadPoolUtils tag. The task is neither run nor rethrown.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectedHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // A null task is ignored silently.
        if (r != null) {
            DebugLog.logFormat("ThreadPoolUtils", "rejected:%s", r.toString());
        }
    }
}
