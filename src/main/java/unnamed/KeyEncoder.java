/*
 * Turns a Bouncy Castle asymmetric key parameter into an encoded byte array.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public interface KeyEncoder {
    byte[] getEncoded(AsymmetricKeyParameter asymmetricKey);
}
