package unnamed;

/**
 * Told, on the UI thread, that a change of the enhanced-service switches has been applied;
 * changed says whether any switch state changed.
 */
public interface EnhanceCallback {
    void onResult(boolean changed);
}
