package unnamed;

/**
 * Calls doLoad on whichever thread runs this, with no thread switch.
 */
public class DelegatingRunnable implements Runnable {
    public final WebpageRequestCallback callback;

    public DelegatingRunnable(WebpageRequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.doLoad();
    }
}
