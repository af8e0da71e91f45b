/*
 * Exception type that carries only a message, passed on to BaseRuntimeException.
 */
package unnamed;

public final class UpdateException extends BaseRuntimeException {
    private static final long serialVersionUID = 6679471054726869590L;

    public UpdateException(String str) {
        super(str);
    }
}
