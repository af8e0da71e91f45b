/*
 * Block cipher over 16-byte blocks with a 12-round key schedule. setKey expands the key into 48
 * mask words and 48 rotation amounts, and encryptBlock and decryptBlock apply them to four 32-bit
 * words. setKey must run before either block method, because both only read maskKeys and
 * rotationKeys, which setKey fills. The round helpers, readInt and writeInt come from
 * BlockCipherBase. keyState, maskTable and rotationTable are working storage for setKey and stay
 * filled afterwards, and reset leaves every array as it is.
 */
package unnamed;

public final class Cast6Engine extends BlockCipherBase {
    private static final int BLOCK_SIZE = 16;

    /**
     * Eight 32-bit words of key material that setKey mixes in place across its 12 rounds.
     */
    public final int[] keyState = new int[8];
    /**
     * maskKeys and rotationKeys hold four entries per round, so round r uses slots 4r to 4r+3;
     * rotation entries are kept to 0-31.
     */
    public final int[] maskKeys = new int[48];
    public final int[] rotationKeys = new int[48];
    /**
     * 192 = 24 × 8 schedule entries; setKey uses 16 per round for 12 rounds, which is all of them.
     */
    public final int[] maskTable = new int[192];
    public final int[] rotationTable = new int[192];

    public Cast6Engine() {
        super(0);
    }

    @Override
    public String getAlgorithmName() {
        return "CAST6";
    }

    @Override
    public void reset() {
    }

    @Override
    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public int encryptBlock(byte[] inBuf, int inOff, byte[] outBuf, int outOff) {
        // All 16 input bytes are read before any output is written, so the same buffer and offset
        // can serve as both input and output.
        int[] data = new int[4];
        data[0] = readInt(inOff, inBuf);
        data[1] = readInt(inOff + 4, inBuf);
        data[2] = readInt(inOff + 8, inBuf);
        data[3] = readInt(inOff + 12, inBuf);

        // Rounds 0-5 use the forward quad and rounds 6-11 the same four steps in reverse order.
        // Key groups are read from 0 up to 11 here and from 11 down to 0 in decryptBlock, so each
        // method undoes the other. Change both or neither.
        for (int round = 0; round < 6; round++) {
            // base is idx * 4. For example, round 0 uses key slots 0-3 and round 5 uses 20-23.
            int idx = round;
            int base = idx << 2;
            data[2] ^= roundF1(data[3], maskKeys[base], rotationKeys[base]);
            data[1] ^= roundF2(data[2], maskKeys[base + 1], rotationKeys[base + 1]);
            data[0] ^= roundF3(data[1], maskKeys[base + 2], rotationKeys[base + 2]);
            data[3] ^= roundF1(data[0], maskKeys[base + 3], rotationKeys[base + 3]);
        }

        // The second half applies the reverse quad with key groups 6 up to 11.
        for (int round = 6; round < 12; round++) {
            int idx = round;
            int base = idx << 2;
            data[3] ^= roundF1(data[0], maskKeys[base + 3], rotationKeys[base + 3]);
            data[0] ^= roundF3(data[1], maskKeys[base + 2], rotationKeys[base + 2]);
            data[1] ^= roundF2(data[2], maskKeys[base + 1], rotationKeys[base + 1]);
            data[2] ^= roundF1(data[3], maskKeys[base], rotationKeys[base]);
        }

        writeInt(data[0], outOff, outBuf);
        writeInt(data[1], outOff + 4, outBuf);
        writeInt(data[2], outOff + 8, outBuf);
        writeInt(data[3], outOff + 12, outBuf);
        return BLOCK_SIZE;
    }

    @Override
    public void setKey(byte[] key) {
        // Fill the masking and rotation tables used by the key schedule.
        int rotation = 19;
        int constant = 0x5A827999;
        for (int round = 0; round < 24; round++) {
            for (int step = 0; step < 8; step++) {
                int idx = (round << 3) + step;
                maskTable[idx] = constant;
                constant += 0x6ED9EBA1;
                rotationTable[idx] = rotation;
                rotation += 17;
                rotation &= 0x1F;
            }
        }

        // A key shorter than 64 bytes is zero-padded, and one longer than 64 makes arraycopy
        // throw. Only the first 32 bytes reach keyState.
        byte[] keyBlock = new byte[64];
        System.arraycopy(key, 0, keyBlock, 0, key.length);

        for (int i = 0; i < 8; i++) {
            keyState[i] = readInt(i << 2, keyBlock);
        }

        for (int round = 0; round < 12; round++) {
            // Each round runs the eight-step pass twice, first with table entries base to base+7
            // and then base+8 to base+15; round 2, for example, uses entries 32-47.
            int base = (round << 4);
            keyState[6] ^= roundF1(keyState[7], maskTable[base], rotationTable[base]);
            keyState[5] ^= roundF2(keyState[6], maskTable[base + 1], rotationTable[base + 1]);
            keyState[4] ^= roundF3(keyState[5], maskTable[base + 2], rotationTable[base + 2]);
            keyState[3] ^= roundF1(keyState[4], maskTable[base + 3], rotationTable[base + 3]);
            keyState[2] ^= roundF2(keyState[3], maskTable[base + 4], rotationTable[base + 4]);
            keyState[1] ^= roundF3(keyState[2], maskTable[base + 5], rotationTable[base + 5]);
            keyState[0] ^= roundF1(keyState[1], maskTable[base + 6], rotationTable[base + 6]);
            keyState[7] ^= roundF2(keyState[0], maskTable[base + 7], rotationTable[base + 7]);

            base += 8;
            keyState[6] ^= roundF1(keyState[7], maskTable[base], rotationTable[base]);
            keyState[5] ^= roundF2(keyState[6], maskTable[base + 1], rotationTable[base + 1]);
            keyState[4] ^= roundF3(keyState[5], maskTable[base + 2], rotationTable[base + 2]);
            keyState[3] ^= roundF1(keyState[4], maskTable[base + 3], rotationTable[base + 3]);
            keyState[2] ^= roundF2(keyState[3], maskTable[base + 4], rotationTable[base + 4]);
            keyState[1] ^= roundF3(keyState[2], maskTable[base + 5], rotationTable[base + 5]);
            keyState[0] ^= roundF1(keyState[1], maskTable[base + 6], rotationTable[base + 6]);
            keyState[7] ^= roundF2(keyState[0], maskTable[base + 7], rotationTable[base + 7]);

            // After the two passes, the even words give rotation amounts (their low 5 bits) and
            // the odd words, taken from index 7 down to 1, give the mask keys for round group
            // idx/4.
            int idx = round << 2;
            rotationKeys[idx] = keyState[0] & 0x1F;
            rotationKeys[idx + 1] = keyState[2] & 0x1F;
            rotationKeys[idx + 2] = keyState[4] & 0x1F;
            rotationKeys[idx + 3] = keyState[6] & 0x1F;

            maskKeys[idx] = keyState[7];
            maskKeys[idx + 1] = keyState[5];
            maskKeys[idx + 2] = keyState[3];
            maskKeys[idx + 3] = keyState[1];
        }
    }

    @Override
    public int decryptBlock(byte[] inBuf, int inOff, byte[] outBuf, int outOff) {
        int[] data = new int[4];
        data[0] = readInt(inOff, inBuf);
        data[1] = readInt(inOff + 4, inBuf);
        data[2] = readInt(inOff + 8, inBuf);
        data[3] = readInt(inOff + 12, inBuf);

        // Each step XORs in a value computed from a word that the step leaves unchanged, so
        // repeating it with the same key cancels it. This first loop therefore runs the forward
        // quad with groups 11 down to 6, which undoes the second loop of encryptBlock.
        for (int round = 0; round < 6; round++) {
            int idx = (11 - round) << 2;
            data[2] ^= roundF1(data[3], maskKeys[idx], rotationKeys[idx]);
            data[1] ^= roundF2(data[2], maskKeys[idx + 1], rotationKeys[idx + 1]);
            data[0] ^= roundF3(data[1], maskKeys[idx + 2], rotationKeys[idx + 2]);
            data[3] ^= roundF1(data[0], maskKeys[idx + 3], rotationKeys[idx + 3]);
        }

        // The reverse quad with groups 5 down to 0 undoes the first loop of encryptBlock.
        for (int round = 6; round < 12; round++) {
            int idx = (11 - round) << 2;
            data[3] ^= roundF1(data[0], maskKeys[idx + 3], rotationKeys[idx + 3]);
            data[0] ^= roundF3(data[1], maskKeys[idx + 2], rotationKeys[idx + 2]);
            data[1] ^= roundF2(data[2], maskKeys[idx + 1], rotationKeys[idx + 1]);
            data[2] ^= roundF1(data[3], maskKeys[idx], rotationKeys[idx]);
        }

        writeInt(data[0], outOff, outBuf);
        writeInt(data[1], outOff + 4, outBuf);
        writeInt(data[2], outOff + 8, outBuf);
        writeInt(data[3], outOff + 12, outBuf);
        return BLOCK_SIZE;
    }
}
