package unnamed;

import android.util.Log;

import java.util.HashMap;

/**
 * Consumes the error of a stream whose subscriber has no error handling of its own: the error
 * is logged. kind tells instances apart. As a brain callback it stands for a task whose answer
 * nobody waits for: the answer is logged.
 */
public final class ErrorConsumer implements ThrowingConsumer, BrainCallback {
    public final int kind;

    public ErrorConsumer() {
        this(0);
    }

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            Log.e("ErrorConsumer", "stream error (" + kind + ")", (Throwable) error);
        }
    }

    @Override
    public void onResult(HashMap result) {
        Log.i("ErrorConsumer", "brain answer (" + kind + "): " + result);
    }

    @Override
    public void onTimeout() {
        Log.w("ErrorConsumer", "brain task timed out (" + kind + ")");
    }
}
