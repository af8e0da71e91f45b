/*
 * Holds a per-thread pool slot and an optional tracker. TRACKER is the shared
 * ReusableBufferTracker only when the system property is exactly "true"; otherwise it is null.
 */
package unnamed;

public abstract class BufferRecycler {
    public static final ThreadLocal RECYCLER_POOL;
    public static final TaggedHolder TRACKER;

    static {
        boolean trackBuffers = "true".equals(System.getProperty("com.fasterxml.jackson.core.util.BufferRecyclers.trackReusableBuffers"));
        TaggedHolder taggedHolder = null;
        if (trackBuffers) {
            taggedHolder = ReusableBufferTracker.INSTANCE;
        }
        TRACKER = taggedHolder;
        RECYCLER_POOL = new ThreadLocal();
    }
}
