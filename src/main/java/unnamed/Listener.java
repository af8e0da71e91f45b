/*
 * Callback pair that reports either success or failure with a message.
 */
package unnamed;

public interface Listener{

    void onSuccess();

    void onError(String errorMessage);
}
