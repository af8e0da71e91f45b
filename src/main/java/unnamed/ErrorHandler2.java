package unnamed;

import android.util.Log;

/**
 * The error callback of a subscription: the error is logged under the kind of the caller.
 */
public final class ErrorHandler2 implements ThrowingConsumer {
    public final int kind;

    public ErrorHandler2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            Log.e("ErrorHandler2", "subscription error (" + kind + ")", (Throwable) error);
        }
    }
}
