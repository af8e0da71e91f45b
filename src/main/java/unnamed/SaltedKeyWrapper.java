/*
 * Pairs cipher parameters with a salt array, and can be passed wherever CipherParameters are
 * expected; the array reference is stored as given.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class SaltedKeyWrapper implements CipherParameters {
    public final CipherParameters parameters;
    public final byte[] salt;

    public SaltedKeyWrapper(CipherParameters cipherParameters, byte[] bArr) {
        this.parameters = cipherParameters;
        this.salt = bArr;
    }
}
