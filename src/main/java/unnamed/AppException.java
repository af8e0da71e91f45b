/*
 * Unchecked exception that carries only a message and is built on BaseRuntimeException.
 */
package unnamed;

public final class AppException extends BaseRuntimeException {
    private static final long serialVersionUID = 2659192520874275262L;

    public AppException(String str) {
        super(str);
    }
}
