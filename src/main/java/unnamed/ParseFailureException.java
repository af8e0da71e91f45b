package unnamed;

/**
 * Exception carrying a message about a parse failure.
 */
public final class ParseFailureException extends BaseRuntimeException {

    /**
     * A fixed id keeps the serialized form compatible across changes to the class.
     */
    private static final long serialVersionUID = -3005021333407670912L;

    public ParseFailureException(String msg) {
        super(msg);
    }
}
