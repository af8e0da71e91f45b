/*
 * Completion callback that passes each reported error to an ErrorHandler's onError.
 */
package unnamed;

public final class ErrorForwarder extends CompletionCallback {
    public final ErrorHandler delegate;

    public ErrorForwarder(ErrorHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void reportError(Throwable e) {
        this.delegate.onError(e);
    }
}
