/*
 * Derives key, IV and MAC bytes from the inherited password, salt and iteration count, using one
 * digest. Each public method calls generateDerivedKey with a purpose id: 1 for key bytes, 2 for IV
 * bytes and 3 for MAC bytes. generateDerivedKey hashes a block filled with that id together with
 * the salt and password, each padded to whole blocks. It then rehashes for the iteration count,
 * once for each output chunk, and updates the input between chunks. The results are wrapped in
 * ByteArrayValue, and the key-plus-IV result is wrapped further in SlicedByteSource.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class KdfParameterGenerator extends PBEParametersGenerator {
    /**
     * Held as Object and cast to Digest at every use.
     */
    public final Object digest;
    /**
     * The length of one hash output, and so the size of each output chunk.
     */
    public final int digestSize;
    /**
     * The digest's block length, used as the length of the id block and as the unit for padding
     * salt and password.
     */
    public final int byteLength;

    @Override
    public final CipherParameters generateDerivedParameters(int keyBits) {
        // Bit counts are cut down to whole bytes, so 100 bits give 12 bytes.
        int keyBytes = keyBits / 8;
        return new ByteArrayValue(generateDerivedKey(1, keyBytes), 0, keyBytes);
    }

    @Override
    public final CipherParameters generateDerivedParameters(int keyBits, int ivBits) {
        int keyBytes = keyBits / 8;
        int ivBytes = ivBits / 8;
        // The key and the IV use ids 1 and 2, so their id blocks differ even with the same
        // password and salt.
        return new SlicedByteSource(new ByteArrayValue(generateDerivedKey(1, keyBytes), 0, keyBytes), generateDerivedKey(2, ivBytes), 0, ivBytes);
    }

    public KdfParameterGenerator(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        // The digest must also be a DigestParams2, or this cast throws ClassCastException.
        this.byteLength = ((DigestParams2) digest).getByteLength();
    }

    /**
     * n is the number of bytes to return, and only the low byte of id goes into the id block.
     */
    public final byte[] generateDerivedKey(int id, int n) {
        byte[] saltBlocks;
        byte[] passwordBlocks;
        int blockLength = this.byteLength;
        byte[] diversifier = new byte[blockLength];
        byte[] derived = new byte[n];
        for (int i = 0; i != blockLength; i++) {
            diversifier[i] = (byte) id;
        }
        byte[] salt = this.salt;
        // A null or empty salt adds nothing to the hash input.
        if (salt == null || salt.length == 0) {
            saltBlocks = new byte[0];
        } else {
            int saltLength = salt.length;
            // Rounds up to whole blocks. With 64-byte blocks a 20-byte salt gives one block,
            // filled by cycling the salt as bytes 0 to 19, then 0 to 19 again, and so on.
            int saltBlockCount = ((saltLength + blockLength) - 1) / blockLength;
            saltBlocks = new byte[(saltBlockCount * blockLength)];
            int index = 0;
            while (true) {
                int total = saltBlockCount * blockLength;
                if (index == total) {
                    break;
                }
                saltBlocks[index] = salt[index % saltLength];
                index++;
            }
        }
        byte[] password = this.password;
        if (password == null || password.length == 0) {
            passwordBlocks = new byte[0];
        } else {
            int passwordLength = password.length;
            int passwordBlockCount = ((passwordLength + blockLength) - 1) / blockLength;
            passwordBlocks = new byte[(passwordBlockCount * blockLength)];
            int index = 0;
            while (true) {
                int total = passwordBlockCount * blockLength;
                if (index == total) {
                    break;
                }
                passwordBlocks[index] = password[index % passwordLength];
                index++;
            }
        }
        // The input is the salt blocks followed by the password blocks. Its length is a multiple
        // of blockLength, and it is changed in place between chunks.
        byte[] input = new byte[(saltBlocks.length + passwordBlocks.length)];
        System.arraycopy(saltBlocks, 0, input, 0, saltBlocks.length);
        System.arraycopy(passwordBlocks, 0, input, saltBlocks.length, passwordBlocks.length);
        byte[] block = new byte[blockLength];
        int hashLength = this.digestSize;
        // Number of hash chunks needed, rounded up: n = 40 with a 20-byte digest needs 2, and n =
        // 41 needs 3.
        int blockCount = ((n + hashLength) - 1) / hashLength;
        byte[] hash = new byte[hashLength];
        int blockIndex = 1;
        while (blockIndex <= blockCount) {
            ((Digest) this.digest).update(diversifier, 0, blockLength);
            ((Digest) this.digest).update(input, 0, input.length);
            ((Digest) this.digest).doFinal(hash, 0);
            // There are iterationCount hashes in all, each later one over the previous hash. An
            // iterationCount of 1 or less leaves only the first hash.
            for (int iteration = 1; iteration < iterationCount; iteration++) {
                ((Digest) this.digest).update(hash, 0, this.digestSize);
                ((Digest) this.digest).doFinal(hash, 0);
            }
            int k = 0;
            while (true) {
                if (k == blockLength) {
                    break;
                }
                // The hash is repeated to fill a whole block, so a 20-byte hash fills a 64-byte
                // block by cycling.
                block[k] = hash[k % hash.length];
                k++;
            }
            int inputBlocks = input.length / blockLength;
            // Every block-sized slice of the input is changed, so the next chunk hashes different
            // bytes; a carry out of a slice's first byte is dropped.
            for (int j = 0; j != inputBlocks; j++) {
                int offset = j * blockLength;
                // Adds block + 1 to this slice of the input, big-endian
                int carry = 1;
                for (int pos = blockLength - 1; pos >= 0; pos--) {
                    int sum = (block[pos] & 255) + (input[offset + pos] & 255) + carry;
                    input[offset + pos] = (byte) sum;
                    carry = sum >>> 8;
                }
            }
            if (blockIndex == blockCount) {
                // The last chunk copies only what is left: n = 41 with a 20-byte digest copies 1
                // byte at offset 40.
                System.arraycopy(hash, 0, derived, (blockIndex - 1) * this.digestSize, n - ((blockIndex - 1) * hash.length));
            } else {
                System.arraycopy(hash, 0, derived, (blockIndex - 1) * this.digestSize, this.digestSize);
            }
            blockIndex++;
        }
        return derived;
    }

    @Override
    public final CipherParameters generateDerivedMacParameters(int keyBits) {
        int keyBytes = keyBits / 8;
        // Id 3 gives MAC bytes a different id block from key bytes derived with id 1.
        return new ByteArrayValue(generateDerivedKey(3, keyBytes), 0, keyBytes);
    }
}
