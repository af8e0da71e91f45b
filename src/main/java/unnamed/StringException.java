/*
 * Unchecked exception that carries only a detail message, which it passes to BaseRuntimeException.
 */
package unnamed;

public final class StringException extends BaseRuntimeException {
    private static final long serialVersionUID = 860909774647515072L;

    public StringException(String detail) {
        super(detail);
    }
}
