package unnamed;

import android.util.Log;

/**
 * Consumes the error of a stream whose subscriber has no error handling of its own: the error
 * is logged. kind tells instances apart.
 */
public final class ErrorConsumer implements ThrowingConsumer {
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
}
