package unnamed;

/**
 * Thrown when a message is built while some of its required fields are still unset.
 */
public class UninitializedMessageException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public UninitializedMessageException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public UninitializedMessageException(String message) {
        super(message);
    }
}
