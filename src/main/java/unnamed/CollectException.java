/*
 * Exception that only passes its message on to BaseRuntimeException.
 */
package unnamed;

public final class CollectException extends BaseRuntimeException {
    private static final long serialVersionUID = 4887043712790844966L;

    public CollectException(String str) {
        super(str);
    }
}
