/*
 * Holds three byte arrays and returns them joined in prefix, body, suffix order. The constructor
 * hands data and allAscii to TypedHolder.
 */
package unnamed;

public final class EncodedKey extends TypedHolder {
    public byte[] body;
    public byte[] prefix;
    public byte[] suffix;

    public final byte[] getEncoded() {
        // Joins prefix and body first, then appends suffix to that result.
        return SystemUtils.concatBytes(SystemUtils.concatBytes(this.prefix, this.body), this.suffix);
    }

    public EncodedKey(Object data, boolean allAscii) {
        super(data, allAscii);
    }
}
