package unnamed;

/**
 * The network state callback's check that it runs on the main thread, where its state is kept.
 */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    /** Throws IllegalArgumentException when called off the main thread. */
    public static void check() {
        if (!CommonUtils2.isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
