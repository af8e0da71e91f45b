/*
 * Steps backwards through a character sequence one code point at a time and reports each code
 * point's bidirectional class. Classes for chars below 1792 come from a table filled once when the
 * class loads.
 */
package unnamed;

public final class BidiScanner {
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    public char lastChar;
    public int position;
    public final int length;
    public final CharSequence text;

    static {
        for (int i = 0; i < 1792; i++) {
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
        }
    }

    public BidiScanner(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    /**
     * position must be above 0, or charAt(-1) throws. A surrogate pair moves position back two and
     * is classed as one code point, while a lone low surrogate moves it back one. lastChar holds
     * only the last char unit read.
     */
    public final byte readPrevDirectionality() {
        int i = this.position - 1;
        this.lastChar = this.text.charAt(i);
        if (Character.isLowSurrogate(this.lastChar)) {
            int codePointBefore = Character.codePointBefore(this.text, this.position);
            this.position -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.position--;
        char c = this.lastChar;
        return c < 1792 ? DIRECTIONALITY_TABLE[c] : Character.getDirectionality(c);
    }
}
