/*
 * Splits a string into tokens, one per call. nextToken skips whitespace between position and end,
 * classifies the next token, stores its type and text in tokenType and tokenValue, and advances
 * position past it. Types are 2 for a string, 5 at end of input, 0 for an unrecognized single
 * character, and the character code itself for '/', ';' and '='. The caller sets input, end and
 * position before calling and may toggle valueMode between calls.
 */
package unnamed;

public final class TokenReader {
    public String input;
    public int position;
    /**
     * Exclusive limit; characters at or beyond it are never read.
     */
    public int end;
    /**
     * One of 0, 2, 5 or the char code of '/', ';' or '='; tokenName maps these to text.
     */
    public int tokenType;
    public String tokenValue;
    // When set, everything up to the next ';' is read as one value with backslash escapes removed.
    public boolean valueMode;

    /**
     * Returns the same type it stores, so a caller can loop until it sees 5.
     */
    public final int nextToken() {
        int start = this.position;
        int limit = this.end;
        if (start < limit) {
            while (true) {
                int pos = this.position;
                String text = this.input;
                // Leading whitespace is skipped in both modes; if only whitespace remains, the
                // result is end of input.
                if (pos >= limit || !Character.isWhitespace(text.charAt(pos))) {
                    break;
                }
                this.position++;
            }
            int current = this.position;
            if (current < limit) {
                char ch = this.input.charAt(current);
                boolean inValue = this.valueMode;
                String text = this.input;
                if (inValue) {
                    // In value mode '/' is not a delimiter, and '=' is one only when it begins the
                    // value; an '=' later inside the value stays part of it.
                    if (ch == ';' || ch == '=') {
                        this.tokenType = ch;
                        this.tokenValue = String.valueOf(ch);
                        this.position++;
                    } else {
                        // Scans up to the next ';' without consuming it, so the following call
                        // returns ';' as its own token. For example, text a\b;c yields the value
                        // ab and leaves position on the ';'. Trailing whitespace before the ';'
                        // stays in the value.
                        int valueStart = this.position;
                        boolean foundSeparator = false;
                        int pos;
                        while (true) {
                            pos = this.position;
                            if (pos >= limit || foundSeparator) {
                                break;
                            }
                            if (text.charAt(pos) == ';') {
                                foundSeparator = true;
                            } else {
                                this.position++;
                            }
                        }
                        this.tokenType = 2;
                        String rawValue = text.substring(valueStart, pos);
                        int length = rawValue.length();
                        StringBuffer buffer = new StringBuffer();
                        buffer.ensureCapacity(length);
                        int index = 0;
                        // Each backslash is dropped and the next character is kept literally, so a
                        // doubled backslash becomes one, while a backslash at the very end is
                        // kept. A backslash before ';' does not escape it, because the scan above
                        // has already stopped at that ';'.
                        while (index < length) {
                            char valueChar = rawValue.charAt(index);
                            if (valueChar != '\\') {
                                buffer.append(valueChar);
                            } else if (index < length - 1) {
                                index++;
                                buffer.append(rawValue.charAt(index));
                            } else {
                                buffer.append(valueChar);
                            }
                            index++;
                        }
                        this.tokenValue = buffer.toString();
                    }
                } else if (isTokenChar(ch)) {
                    int tokenStart = this.position;
                    String source = this.input;
                    while (true) {
                        int pos = this.position;
                        if (pos >= limit || !isTokenChar(source.charAt(pos))) {
                            break;
                        }
                        this.position++;
                    }
                    this.tokenType = 2;
                    this.tokenValue = source.substring(tokenStart, this.position);
                } else if (ch == '/' || ch == ';' || ch == '=') {
                    this.tokenType = ch;
                    this.tokenValue = String.valueOf(ch);
                    this.position++;
                } else {
                    this.tokenType = 0;
                    this.tokenValue = String.valueOf(ch);
                    this.position++;
                }
            } else {
                // Both exhausted cases report type 5 with a null tokenValue, so callers should
                // check the type before using the value.
                this.tokenType = 5;
                this.tokenValue = null;
            }
        } else {
            this.tokenType = 5;
            this.tokenValue = null;
        }
        return this.tokenType;
    }

    /**
     * Rejects ISO control characters, whitespace and the separators " , ( ) : ; < = > ? @ / [ \ ];
     * every other character, including non-ASCII letters, counts as a token character.
     */
    public static boolean isTokenChar(char c) {
        if (c == '\"' || c == ',' || c == '(' || c == ')') {
            return false;
        }
        if (c != ':' && c != ';' && c != '<' && c != '=' && c != '>' && c != '?' && c != '@') {
            if (c == '/' || c == '[' || c == '\\' || c == ']') {
                return false;
            }
            return (Character.isISOControl(c) || Character.isWhitespace(c)) ? false : true;
        }
        return false;
    }

    /**
     * Maps a token type to a name for messages. Type 1 has a name even though nextToken never
     * produces it, and unlisted codes give "really unknown".
     */
    public static String tokenName(int type) {
        switch (type) {
            case 0:
                return "unknown";
            case 1:
                return "start";
            case 2:
                return "string";
            case 5:
                return "EOI";
            case 47:
                return "'/'";
            case 59:
                return "';'";
            case 61:
                return "'='";
            default:
                return "really unknown";
        }
    }
}
