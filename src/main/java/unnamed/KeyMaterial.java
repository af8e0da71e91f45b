/*
 * Carries params, an iteration count, a key and a salt as CipherParameters; key and salt pass
 * through SystemUtils.cloneBytes before being stored, while params is kept as given.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class KeyMaterial implements CipherParameters {
    public final ByteArrayValue params;
    public final int             iterations;
    public final byte[]          salt;

    public final byte[]          key;

    public KeyMaterial(final ByteArrayValue params, final int iterations,
        final byte[] key, final byte[] salt)
    {
        this.params = params;
        this.key = SystemUtils.cloneBytes(key);
        this.iterations = iterations;
        this.salt = SystemUtils.cloneBytes(salt);
    }
}
