package unnamed;

/**
 * Callback with separate notifications for cancellation and completion.
 */
public interface TaskCallback2 {
    void onCancel();

    void onFinish();
}
