/*
 * Exception carrying only a message, passing 0 as the superclass's second argument.
 */
package unnamed;

public final class NamedValueException extends DefaultTeXFontException {
    private static final long serialVersionUID = -6172324828113185078L;

    public NamedValueException(final String s) {
        super(s, 0);
    }
}
