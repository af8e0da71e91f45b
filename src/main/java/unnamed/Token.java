package unnamed;

public final class Token {

    public String text;
    public final int kind;
    public byte[] data;

    public Token(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public Token(char charChar, int type) {
        this.text = Character.toString(charChar);
        this.kind = type;
    }

    /**
     * Instantiates a new token. The token is a {@code CHARSTRING} token.
     *
     * @param data the contents.
     */
    public Token(byte[] data) {
        this.data = data;
        // Kind 13 marks CHARSTRING; text stays null for these tokens.
        this.kind = 13;
    }

    /**
     * Gets the integer of the token.
     */
    public final int asInt() {
        // Text is parsed as a float and then truncated toward zero, so "3.9" gives 3. Non-numeric
        // text throws NumberFormatException.
        return (int)Float.parseFloat(text);
    }

    /**
     * Gets a string representation of the token.
     */
    @Override
    public final String toString() {
        // CHARSTRING tokens print only their byte count, because text is null; data must be
        // non-null here.
        if (kind == 13) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Token[kind=CHARSTRING, data=");
            stringBuilder.append(data.length);
            stringBuilder.append(" bytes]");
            return stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Token[kind=");
            stringBuilder.append(CollectPreferenceLogger.kindName(kind));
            stringBuilder.append(", text=");
            String str = text;
            stringBuilder.append(str);
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }
}
