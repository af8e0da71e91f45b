/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class UnsupportedTypeException extends Exception {
    public UnsupportedTypeException(String str) {
        super(str);
    }
}
