package unnamed;

import com.bumptech.glide.util.Util;

/**
 * The network state callback's check that it runs on the main thread, where its state is kept:
 * Glide's own main-thread assertion.
 */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    /** Throws IllegalArgumentException when called off the main thread. */
    public static void check() {
        Util.assertMainThread();
    }
}
