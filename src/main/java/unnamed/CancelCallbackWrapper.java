/*
 * Adapts a CloseObserver to ErrorCallback: onError hands the throwable straight to onClosed, and
 * toString names the wrapped class and this wrapper's hex address.
 */
package unnamed;

public final class CancelCallbackWrapper implements ErrorCallback {
    public final CloseObserver callback;

    public CancelCallbackWrapper(CloseObserver callback) {
        this.callback = callback;
    }

    @Override // unnamed.ErrorCallback
    public final void onError(Throwable cause) {
        this.callback.onClosed(cause);
    }

    @Override
    public final String toString() {
        return "CancelHandler.UserSupplied[" + this.callback.getClass().getSimpleName() + "@" + ObjectStrings.hexAddress(this) + "]";
    }
}
