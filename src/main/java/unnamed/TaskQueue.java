/*
 * Pairs a given executor with a deque of pending tasks that starts out empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class TaskQueue implements TaskHandler, ExecutorBacked {
    public ArrayDeque pendingTasks;
    public final Executor executor;

    public TaskQueue(Executor executor) {
        // allocated and discarded
        new HashMap<>();
        pendingTasks = new ArrayDeque<>();
        this.executor = executor;
    }

}
