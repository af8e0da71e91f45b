/*
 * Pairs an executor with pending and running task lists, and holds no logic to move tasks between
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ExecutorQueue {
    public final Executor executor;
    public final ArrayList pendingTasks = new ArrayList<>();
    public final ArrayList runningTasks = new ArrayList<>();

    public ExecutorQueue(Executor executor) {
        this.executor = executor;
    }
}
