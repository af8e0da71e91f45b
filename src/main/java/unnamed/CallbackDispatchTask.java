package unnamed;

/**
 * Hands one event of a summary request to the wrapped callback of a TimeoutResponseCallback on the
 * main looper: kind 0 is progress, 1 the start message and 2 the final result.
 */
public final class CallbackDispatchTask implements Runnable {
    public final TimeoutResponseCallback owner;
    public final String message;
    public final int kind;

    public CallbackDispatchTask(TimeoutResponseCallback owner, String message, int kind) {
        this.owner = owner;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        StringResultCallback callback = owner.callback;
        if (callback == null) {
            return;
        }
        switch (kind) {
            case 0:
                callback.onProgress(message);
                return;
            case 1:
                callback.onStart(message);
                return;
            default:
                callback.onSuccess(message);
                return;
        }
    }
}
