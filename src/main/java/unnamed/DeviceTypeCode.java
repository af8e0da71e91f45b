package unnamed;

/**
 * A device's type as the distributed device service codes it on the wire: one byte. Two values
 * with the same code are equal.
 */
public final class DeviceTypeCode {
    public final byte code;

    private DeviceTypeCode(byte code) {
        this.code = code;
    }

    public static DeviceTypeCode fromByte(byte code) {
        return new DeviceTypeCode(code);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceTypeCode && ((DeviceTypeCode) other).code == code;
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
