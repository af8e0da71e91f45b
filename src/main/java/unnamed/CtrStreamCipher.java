/*
 * Encrypts or decrypts one byte at a time through a CFB engine over the wrapped block cipher, and
 * replaces the key and the feedback state after every 1024 bytes. init records the direction and
 * pulls the raw key out of wrapped parameters. returnByte counts bytes and rekeys before
 * processing, while processBlock, getBlockSize and getAlgorithmName pass through the engine. init
 * must run before the first byte.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class CtrStreamCipher extends BaseStreamCipher {
    public static final byte[] SEED = {105, 0, 114, 34, 100, -55, 4, 35, -115, 58, -37, -106, 70, -23, 42, -60, 24, -2, -84, -108, 0, -19, 7, 18, -64, -122, -36, -62, -17, 76, -87, 43};
    public boolean forEncryption;
    public ByteArrayValue keyParams;
    public final CfbMode engine;
    /**
     * Bytes processed since the last init or reset; it decides when rekeying happens.
     */
    public long counter = 0;

    public CtrStreamCipher(BlockCipher cipher) {
        super(cipher);
        // Feedback width is the full block in bits, for example 64 for an 8-byte block.
        engine = new CfbMode(cipher, cipher.getBlockSize() * 8);
    }

    @Override
    public final byte returnByte(byte input) {
        // every 1024 bytes a new key is derived by decrypting SEED with the current key
        if (counter > 0 && counter % 1024 == 0) {
            engine.cipher.init(false, keyParams);
            byte[] bArr = new byte[32];
            byte[] bArr2 = SEED;
            engine.cipher.processBlock(bArr2, 0, bArr, 0);
            // The four calls walk the 32-byte SEED in steps of 8 to fill the 32-byte next key.
            engine.cipher.processBlock(bArr2, 8, bArr, 8);
            engine.cipher.processBlock(bArr2, 16, bArr, 16);
            engine.cipher.processBlock(bArr2, 24, bArr, 24);
            keyParams = new ByteArrayValue(bArr, 0, 32);
            engine.cipher.init(true, keyParams);
            // The new IV is a copy of the current feedback register encrypted under the new key,
            // so the stream continues from the engine state instead of restarting.
            byte[] cloneBytes = SystemUtils.cloneBytes(engine.feedbackRegister);
            engine.cipher.processBlock(cloneBytes, 0, cloneBytes, 0);
            engine.init(forEncryption, new SlicedByteSource(keyParams, cloneBytes));
        }
        counter++;
        return engine.processByte(input);
    }

    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        processBytes(in, inOff, engine.blockSize, out, outOff);
        return engine.blockSize;
    }

    @Override
    public final String getAlgorithmName() {
        String alg = engine.getAlgorithmName();
        // Inserts G right after the first slash, so a name of the form A/B becomes A/GB; the
        // engine name must contain a slash.
        return alg.substring(0, alg.indexOf('/')) + "/G" + alg.substring(alg.indexOf('/') + 1);
    }

    @Override
    public final int getBlockSize() {
        return engine.blockSize;
    }

    @Override
    public final void init(boolean forEncryption, CipherParameters params) {
        counter = 0;
        engine.init(forEncryption, params);
        this.forEncryption = forEncryption;

        // Unwraps in this fixed order, and whatever remains must be a ByteArrayValue or the cast
        // throws; the engine itself still received the full params.
        if (params instanceof SlicedByteSource) {
            params = ((SlicedByteSource) params).source;
        }
        if (params instanceof ParametersWrapper) {
            params = ((ParametersWrapper) params).parameters;
        }
        if (params instanceof SaltedKeyWrapper) {
            params = ((SaltedKeyWrapper) params).delegate;
        }
        keyParams = (ByteArrayValue) params;
    }

    @Override
    public final void reset() {
        counter = 0;
        engine.reset();
    }
}
