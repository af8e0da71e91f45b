/*
 * Error type that carries only a message, passed unchanged to ErrorBase.
 */
package unnamed;

public final class ApiError extends ErrorBase {

    public ApiError(String message) {
        super(message);
    }
}
