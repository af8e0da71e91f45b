/*
 * Formats the message with String.format and the given arguments, while the single-string
 * constructor keeps its text as is.
 */
package unnamed;

public final class FormattedIllegalStateException extends IllegalStateException {
    public FormattedIllegalStateException(String str, Object... objArr) {
        super(String.format(str, objArr));
    }

    public FormattedIllegalStateException(String str) {
        super(str);
    }
}
