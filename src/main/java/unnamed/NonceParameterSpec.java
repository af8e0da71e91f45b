/*
 * Algorithm parameter spec that stores the given nonce bytes after passing them through
 * SystemUtils.cloneBytes.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class NonceParameterSpec implements AlgorithmParameterSpec {
    public final byte[] data;

    public NonceParameterSpec(byte[] bArr) {
        this.data = SystemUtils.cloneBytes(bArr);
    }
}
