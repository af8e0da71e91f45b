/*
 * Adapts a Lifecycle to ErrorCallback: a cancellation disposes that lifecycle, whatever throwable
 * is given.
 */
package unnamed;

public final class DisposeOnCancel implements ErrorCallback {
    public final Lifecycle disposable;

    public DisposeOnCancel(Lifecycle disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onCancel(Throwable th) {
        // The throwable is ignored, so any cancel cause leads to the same dispose.
        this.disposable.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.disposable + "]";
    }
}
