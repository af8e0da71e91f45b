package unnamed;

/**
 * A subscription or resource that can be released. dispose is idempotent; isDisposed tells
 * whether it has been released.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
