/*
 * An unchecked exception that carries only a message string.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {
    private static final long serialVersionUID = 1;

    public ProcessingException(String message) {
        super(message);
    }
}
