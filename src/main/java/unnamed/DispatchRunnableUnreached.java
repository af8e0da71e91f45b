package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

// DispatchRunnable's kind 3 (its TaskRunner constructor and default branch), moved here because
// nothing constructs it: no caller passes a TaskRunner. This file stays out of the build (see
// README).

public final class DispatchRunnableUnreached implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    /**
     * The type argument is not read. This constructor always yields type 3, which the default
     * branch handles.
     */
    public DispatchRunnableUnreached(TaskRunner runner, boolean update, int type) {
        this.type = 3;
        target = runner;
        flag = update;
    }
    @Override
    public final void run() {
        switch (type) {
            default:
                {
                    TupleHolder holder = (TupleHolder) ((TaskRunner) target).result;
                    ((AtomicBoolean) holder.second).set(flag);
                    ((CountDownLatch) holder.third).countDown();
                    return;
                }
        }
    }
}
