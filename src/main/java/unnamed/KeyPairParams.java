/*
 * Bundles two cipher keys and extra parameters into one CipherParameters value.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class KeyPairParams implements CipherParameters {
    public CipherKey keyOne;
    public CipherKey keyTwo;
    public ResolvedBinding params;
}
