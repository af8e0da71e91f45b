package unnamed;

/**
 * The loading timeout: closes the callback's loading dialog on whichever thread runs this.
 */
public class DelegatingRunnable implements Runnable {
    public final WebpageRequestCallback callback;

    public DelegatingRunnable(WebpageRequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebpageRequestCallback.closeLoadingDialogTimeout(this.callback);
    }
}
