package unnamed;

/**
 * Hands the update result message to the app-update callback, off the caller's thread.
 */
public final class ListenerTask implements Runnable {
    public final FieldElement listener;
    public final String message;

    public ListenerTask(FieldElement listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onUpdateMessage(message);
    }
}
