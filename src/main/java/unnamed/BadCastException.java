/*
 * ClassCastException subclass that carries only a message string.
 */
package unnamed;

public final class BadCastException extends ClassCastException {
    public BadCastException(String msg) {
        super(msg);
    }
}
