/*
 * Asymmetric key parameter with the private flag false, holding a byte array passed through
 * SystemUtils.cloneBytes.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class ByteArrayContent2 extends AsymmetricKeyParameter {
    public final byte[] data;

    public ByteArrayContent2(byte[] data) {
        super(false);
        this.data = SystemUtils.cloneBytes(data);
    }
}
