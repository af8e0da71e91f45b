package unnamed;

import java.util.HashMap;

/**
 * Hands the answer of the task a BrainTaskRunner issued to that runner's callback, then releases
 * the client that was bound for it.
 */
public final class BrainTaskListener implements BrainCallback {
    public final BrainTaskRunner runner;

    public BrainTaskListener(BrainTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onResult(HashMap result) {
        if (runner.callback != null) {
            runner.callback.onResult(result);
        }
        runner.brainService.release();
    }

    @Override
    public void onTimeout() {
        if (runner.callback != null) {
            runner.callback.onTimeout();
        }
        runner.brainService.release();
    }
}
