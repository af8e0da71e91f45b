/*
 * Runs a block cipher in cipher feedback (CFB) mode one byte at a time, with a segment size of
 * blockSize bytes. At the start of each segment the wrapped cipher encrypts feedbackRegister into
 * keyStream, and each byte is XORed with the keyStream byte at position. The ciphertext byte is
 * saved in buffer: the output when encrypting, the input when decrypting. After a full segment,
 * feedbackRegister shifts left by blockSize and the buffered ciphertext fills its tail. init loads
 * the IV, calls reset to copy it into the register, and keys the wrapped cipher for encryption
 * only, as CFB uses the forward cipher in both directions.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.crypto.CipherParameters;
public final class CfbMode
        extends BaseStreamCipher {
    public final byte[] iv;
    public final byte[] feedbackRegister;
    public final byte[] keyStream;
    public boolean encrypting;
    public final int blockSize;
    public int position = 0;
    public BlockCipher cipher = null;
    public final byte[] buffer;

    public CfbMode(BlockCipher cipher, int bitBlockSize) {
        super(cipher);

        // The segment size must be whole bytes, from 8 bits up to the cipher's block size; for a
        // 16-byte cipher that allows 8, 16, ... 128.
        if (bitBlockSize > cipher.getBlockSize() * 8
                || bitBlockSize < 8
                || bitBlockSize % 8 != 0) {
            throw new IllegalArgumentException("CFB" + bitBlockSize
                    + " not supported");
        }
        this.cipher = cipher;
        // For example, CFB8 gives blockSize 1, so the register shifts and new keystream is
        // produced after every byte.
        this.blockSize = bitBlockSize / 8;
        this.iv = new byte[cipher.getBlockSize()];
        this.feedbackRegister = new byte[cipher.getBlockSize()];
        this.keyStream = new byte[cipher.getBlockSize()];
        this.buffer = new byte[blockSize];
    }

    @Override
    public final byte processByte(byte in) {
        byte out;
        if (encrypting) {
            // New keystream is produced only at the start of a segment; later bytes in the segment
            // reuse keyStream.
            if (position == 0) {
                cipher.processBlock(feedbackRegister, 0, keyStream, 0);
            }
            out = (byte) (in ^ keyStream[position]);

            buffer[position++] = out;
            if (position == blockSize) {
                position = 0;
                // With a 16-byte register and blockSize 1, bytes 1..15 move to 0..14 and the saved
                // ciphertext byte goes into byte 15.
                System.arraycopy(
                        feedbackRegister, blockSize,
                        feedbackRegister, 0,
                        feedbackRegister.length - blockSize);
                System.arraycopy(buffer, 0, feedbackRegister,
                        feedbackRegister.length - blockSize,
                        blockSize);
            }

        } else {
            if (position == 0) {
                cipher.processBlock(feedbackRegister, 0, keyStream, 0);
            }
            // When decrypting, the input is the ciphertext, so it is saved before position
            // advances.
            buffer[position] = in;

            out = (byte) (in ^ keyStream[position++]);

            if (position == blockSize) {
                position = 0;
                System.arraycopy(
                        feedbackRegister, blockSize,
                        feedbackRegister, 0,
                        feedbackRegister.length - blockSize);
                System.arraycopy(buffer, 0, feedbackRegister,
                        feedbackRegister.length - blockSize,
                        blockSize);
            }
        }
        return out;
    }

    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        // Handles exactly one segment of blockSize bytes and reports that count.
        processBytes(in, inOff, blockSize, out, outOff);
        return blockSize;
    }

    @Override
    public final String getAlgorithmName() {
        return cipher.getAlgorithmName() + "/CFB" + (blockSize * 8);
    }


    @Override
    public final int getBlockSize() {
        return blockSize;
    }

    @Override
    public final void init(
            boolean forEncryption,
            CipherParameters params) {
        this.encrypting = forEncryption;
        if (params instanceof SlicedByteSource) {
            SlicedByteSource ivParam = (SlicedByteSource) params;
            byte[] iv = ivParam.data;
            // A short IV is right-aligned and zero-padded in front: an 8-byte IV for a 16-byte
            // block goes into bytes 8..15, and bytes 0..7 become 0. A longer IV is cut to its
            // first block-size bytes.
            if (iv.length < this.iv.length) {
                System.arraycopy(iv, 0, this.iv, this.iv.length - iv.length, iv.length);
                for (int i = 0; i < this.iv.length - iv.length; i++) {
                    this.iv[i] = 0;
                }
            } else {
                System.arraycopy(iv, 0, this.iv, 0, this.iv.length);
            }
            reset();
            // The wrapped parameters are the key for the wrapped cipher; when they are null, the
            // cipher keeps its current key.
            params = ivParam.source;
            if (params != null) {
                cipher.init(true, params);
            }
        } else {
            reset();
            if (params != null) {
                cipher.init(true, params);
            }
        }
    }

    @Override
    public final void reset() {
        // Restarts the stream: the register goes back to the IV and any partial segment is
        // dropped.
        System.arraycopy(iv, 0, feedbackRegister, 0, iv.length);
        Arrays.fill(buffer, (byte) 0);
        this.position = 0;

        cipher.reset();
    }
}
