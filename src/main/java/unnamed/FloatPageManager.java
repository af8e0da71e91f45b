package unnamed;

/**
 * Holds the listener of the main float page, which the filter activities started from that page
 * answer instead of posting their result.
 */
public final class FloatPageManager {
    private static final FloatPageManager INSTANCE = new FloatPageManager();

    public Object listener;

    private FloatPageManager() {
    }

    public static FloatPageManager getInstance() {
        return INSTANCE;
    }
}
