package unnamed;

import java.util.function.Consumer;

/**
 * Hands a switch result to its callback; posted to the UI thread. The kind only tells the
 * senders apart.
 */
public final class SwitchResultRunnable implements Runnable {
    public final Consumer callback;
    public final boolean result;
    public final int kind;

    public SwitchResultRunnable(Consumer callback, boolean result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.accept(Boolean.valueOf(this.result));
        }
    }
}
