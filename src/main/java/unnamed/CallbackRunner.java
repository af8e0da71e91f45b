/*
 * Runs one action on an ActionTarget, choosing by mode between a direct call and a queued
 * StatInsertTask.
 */
package unnamed;

public final class CallbackRunner implements Runnable {
    public final int mode;
    public final ActionTarget target;

    public CallbackRunner(ActionTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ActionTarget target = this.target;
        // Mode 0 calls perform on this thread; any other mode wraps the target in a StatInsertTask
        // and hands it to TaskLoader.
        switch (mode) {
            case 0:
                target.perform();
                return;
            default:
                // getClass throws NullPointerException here if target is null, before the task is
                // built.
                target.getClass();
                TaskLoader.load(new StatInsertTask(target, 1));
                return;
        }
    }
}
