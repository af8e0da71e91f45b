package unnamed;

/**
 * The Disposable handed out when nothing was scheduled: always disposed, and disposing it does
 * nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
