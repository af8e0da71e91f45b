/*
 * Splits key bytes into the first 32 and the rest, so 64 input bytes, for example, give two
 * 32-byte arrays.
 */
package unnamed;

public final class SplitKeyParameters extends TypedHolder {
    public final byte[] restBytes;
    public final byte[] firstBytes;

    public SplitKeyParameters(ProtocolLevel context, byte[] data) {
        super(context, false);
        this.firstBytes = SystemUtils.copyRangeChecked(0, 32, data);
        this.restBytes = SystemUtils.copyRangeChecked(this.firstBytes.length, data.length, data);
    }
}
