package unnamed;

public final class ByteArrayContent2 extends AsymmetricKey {
    public final byte[] data;

    public ByteArrayContent2(byte[] data) {
        super(false);
        this.data = SystemUtils.cloneBytes(data);
    }
}
