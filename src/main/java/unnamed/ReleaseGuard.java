package unnamed;

public final class ReleaseGuard {

    /**
     * Volatile, so a release on one thread is seen by checks on other threads.
     */
    public volatile boolean released;

    /**
     * Throws if this instance is released
     */
    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
