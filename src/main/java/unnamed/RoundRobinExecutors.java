/*
 * Hands out workers from a fixed pool in turn, or a shared fallback worker when the pool is empty.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class RoundRobinExecutors {

    public final int poolSize;
    public final ExecutorHolder.Worker[] executors;
    public long counter;

    public RoundRobinExecutors(int poolSize, ThreadFactory threadFactory) {
        this.poolSize = poolSize;
        executors = new ExecutorHolder.Worker[poolSize];
        for (int i = 0; i < poolSize; i++) {
            executors[i] = new ExecutorHolder.Worker(threadFactory);
        }
    }

    public final ExecutorHolder.Worker nextExecutor() {
        int i = poolSize;
        if (i == 0) {
            return ExecutorHolder.fallbackWorker;
        }
        // The counter cycles through the indices, so with 3 workers successive calls return 0, 1,
        // 2, 0.
        return executors[(int) (counter++ % i)];
    }

}
