package unnamed;

/**
 * Receives the welcome message that WelcomeTextCallback parsed, or why there is none.
 */
public interface WelcomeTextListener {
    void onMessage(String message);

    void onError(String errorMsg);
}
