/*
 * Generates random DESede keys. init sets the random source and the key length. generateKey then
 * fills a buffer with odd-parity random bytes until each 8-byte DES part passes the weak-key check
 * and the whole key passes the EDE check. init must run before generateKey, which reads the random
 * and keyLength fields that init sets.
 */
package unnamed;

public final class DesEdeKeyGenerator extends KeyGeneratorBase {
    @Override // unnamed.KeyGeneratorBase
    public final byte[] generateKey() {
        int keyLength = this.keyLength;
        byte[] bArr = new byte[keyLength];
        int offset = 0;
        int attempts = 0;
        // Retry while a part is weak or the key is not a real EDE key; after 20 attempts the last key is checked once more.
        generate:
        while (true) {
            // Parity is applied after each new fill, so the weak-key and EDE checks see the
            // adjusted bytes.
            this.random.nextBytes(bArr);
            DesKeyUtils.setOddParity(bArr);
            if (++attempts < 20) {
                // Walks the key in 8-byte DES parts. A 24-byte key is checked at offsets 0, 8 and
                // 16.
                for (int i = 0; i < keyLength; i += 8) {
                    if (DesKeyUtils.isWeakKey(i, bArr)) {
                        continue generate;
                    }
                }
                if (!DesKeyUtils.isRealEdeKey(bArr)) {
                    continue;
                }
            }
            while (true) {
                if (offset < keyLength) {
                    if (!DesKeyUtils.isWeakKey(offset, bArr)) {
                        offset += 8;
                        continue;
                    }
                } else if (DesKeyUtils.isRealEdeKey(bArr)) {
                    return bArr;
                }
                throw new IllegalStateException("Unable to generate DES-EDE key");
            }
        }
    }

    @Override // unnamed.KeyGeneratorBase
    public void init(RandomHolder randomHolder) {
        this.random = randomHolder.random;
        // Rounds bits up to whole bytes: 192 bits gives 24, 168 gives 21, 128 gives 16 and 112
        // gives 14.
        int i = (randomHolder.length + 7) / 8;
        this.keyLength = i;
        // A length of 0 or 21 becomes 24 bytes, and 14 becomes 16. Lengths 16 and 24 stay as they
        // are, and any other length is rejected.
        if (i != 0 && i != 21) {
            if (i == 14) {
                this.keyLength = 16;
            } else if (i != 24 && i != 16) {
                throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
            }
        } else {
            this.keyLength = 24;
        }
        ((CryptoConstraints) CryptoServices.constraints.get()).getClass();
    }
}
