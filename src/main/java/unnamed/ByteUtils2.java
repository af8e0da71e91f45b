package unnamed;

/**
 * A device's type as the distributed device service codes it on the wire: one byte. Two values
 * with the same code are equal.
 */
public final class ByteUtils2 {
    public final byte code;

    private ByteUtils2(byte code) {
        this.code = code;
    }

    public static ByteUtils2 fromByte(byte code) {
        return new ByteUtils2(code);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteUtils2 && ((ByteUtils2) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DeviceType(" + (code & 0xff) + ")";
    }
}
