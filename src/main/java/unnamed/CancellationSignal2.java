package unnamed;

/**
 * Provides the ability to cancel an operation in progress.
 */
public final class CancellationSignal2 {
    public boolean cancelled;
    public OnCancelListener listener;
    public boolean callbackRunning;

    /**
     * Cancels the operation and signals the cancellation listener.
     * <p>
     * If the operation has not yet started, then it will be canceled as soon as it does.
     */
    public void cancel() {
        final OnCancelListener listener;
        // Only the first call goes on. callbackRunning is set under the same lock so
        // setOnCancelListener waits until the listener has returned.
        synchronized (this) {
            if (cancelled) return;
            cancelled = true;
            CancellationSignal2.this.callbackRunning = true;
            // Get a copy of the listener while holding the lock, we don't want the listener to
            // change beneath us.
            listener = this.listener;
        }
        try {
            // Called outside the lock, so other threads can still take the monitor while the
            // listener runs.
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            // Runs in finally so waiters are woken even if onCancel throws.
            synchronized (this) {
                CancellationSignal2.this.callbackRunning = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the cancellation listener to be called when canceled.
     * <p>
     * This method is intended to be used by the recipient of a cancellation signal.
     * If {@link CancellationSignal2#cancel} has already been called, then the provided
     * listener is invoked immediately.
     * </p><p>
     * This method is guaranteed that the listener will not be called after it
     * has been removed.
     * </p>
     *
     * @param listener The cancellation listener, or null to remove the current listener.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // An interrupt does not end the wait. The loop re-checks, so a replaced listener never
            // runs after this returns.
            while (callbackRunning) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Setting the same listener again returns early, so a cancelled signal does not call
            // it twice.
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (!cancelled || listener == null) {
                return;
            }
        }
        // Runs outside the lock. It is reached only when already cancelled and the new listener is
        // non-null.
        listener.onCancel();
    }
}
