/*
 * Buffers input for a block cipher and pads the final block. processByte and processChunk collect
 * bytes in buf and process only whole blocks, always keeping the last full block back so finish
 * can pad it when encrypting or strip padding when decrypting. initialise must run first to set
 * the direction, the cipher parameters and the padding's random source. The two size methods tell
 * callers how large the output array must be.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class PaddedBlockCipher extends BufferedCipherBase {
    public final CipherEngine padding;

    public PaddedBlockCipher(BlockCipher c) {
        this(c, new CapsuleNotificationHelper(26));
    }

    public PaddedBlockCipher(BlockCipher cipher, CipherEngine padding) {
        this.cipher = cipher;
        this.padding = padding;
        // buf holds exactly one cipher block, and bufOff counts the bytes waiting in it.
        byte[] buffer = new byte[cipher.getBlockSize()];
        this.buf = buffer;
        this.bufOff = 0;
    }

    @Override  // unnamed.BufferedCipherBase
    public final int finish(byte[] in, int inOff) throws ProcessingException3 {
        int blockSize = this.cipher.getBlockSize();
        boolean encrypting = this.forEncryption;
        CipherEngine padding = this.padding;
        int processBlock;
        if(encrypting) {
            processBlock = 0;
            // A full buffer means the input ended on a block boundary, so that block is written
            // first and a whole padding block follows; this needs room for two blocks.
            if(this.bufOff == blockSize) {
                if(blockSize * 2 + inOff > in.length) {
                    reset();
                    throw new ApiError("output buffer too short");
                }
                processBlock = this.cipher.processBlock(this.buf, 0, in, inOff);
                this.bufOff = 0;
            }

            byte[] buffer = this.buf;
            padding.encryptBlock(this.bufOff, buffer);
            // The result adds up the bytes from both processBlock calls, the held-back block and
            // the padded block.
            processBlock = this.cipher.processBlock(this.buf, 0, in, inOff + processBlock) + processBlock;
            reset();
        }
        else {
            // Decryption needs a whole last block; a partial one means the ciphertext length was
            // not a multiple of the block size.
            if(this.bufOff != blockSize) {
                reset();
                throw new ErrorBase("last block incomplete in decryption");
            }

            // Decrypts in place, subtracts the pad count the padding reports, and copies only the
            // data bytes out. Example: a 16-byte block with 4 pad bytes copies 12.
            processBlock = this.cipher.processBlock(this.buf, 0, this.buf, 0);
            this.bufOff = 0;
            // The finally block resets even when decryptBlock throws.
            try {
                processBlock -= padding.decryptBlock(this.buf);
                System.arraycopy(this.buf, 0, in, inOff, processBlock);
            }
            finally {
                reset();
            }
        }

        return processBlock;
    }

    @Override  // unnamed.BufferedCipherBase
    public final int getOutputSize(int len) {
        // Worst case for this update plus finish: whole blocks of buffered and new bytes, plus one
        // more block. Example with 16-byte blocks: bufOff 5 and len 20 give total 25 and remainder
        // 9, so 16 + 16 = 32. When total is an exact multiple, decryption needs only total, while
        // encryption adds a full padding block.
        int total = len + this.bufOff;
        int remainder = total % this.buf.length;
        if(remainder == 0) {
            if(!this.forEncryption) {
                return total;
            }
        }
        else {
            total -= remainder;
        }

        return this.buf.length + total;
    }

    @Override  // unnamed.BufferedCipherBase
    public final int getUpdateOutputSize(int len) {
        // Bytes processChunk can write now: whole blocks, minus one block when total is an exact
        // multiple, because that block is kept back for finish. Example with 16-byte blocks:
        // bufOff 0 and len 32 give 16, and len 20 also gives 16.
        int total = len + this.bufOff;
        int remainder = total % this.buf.length;
        if(remainder == 0) {
            return Math.max(0, total - this.buf.length);
        }

        return total - remainder;
    }

    @Override  // unnamed.BufferedCipherBase
    public final void initialise(boolean encrypt, CipherParameters params) {
        this.forEncryption = encrypt;
        this.reset();
        // A ParametersWrapper is unwrapped: its random source goes to the padding and its inner
        // parameters to the cipher. Any other parameters go straight to the cipher, and the
        // padding gets a null random source.
        if(params instanceof ParametersWrapper) {
            this.padding.setRandom(((ParametersWrapper)params).random);
            this.cipher.init(encrypt, ((ParametersWrapper)params).parameters);
            return;
        }

        this.padding.setRandom(null);
        this.cipher.init(encrypt, params);
    }

    @Override  // unnamed.BufferedCipherBase
    public final int processByte(byte in, byte[] out, int outOff) {
        int offset = this.bufOff;
        int written = 0;
        // A full buffer is flushed only when another byte arrives, so the last full block stays
        // buffered for finish. The method returns 0 or one block of output.
        if(offset == this.buf.length) {
            written = this.cipher.processBlock(this.buf, 0, out, outOff);
            this.bufOff = 0;
        }

        byte[] buffer = this.buf;
        int position = this.bufOff;
        this.bufOff = position + 1;
        buffer[position] = in;
        return written;
    }

    @Override  // unnamed.BufferedCipherBase
    public final int processChunk(byte[] in, int inOff, int len, byte[] out, int outOff) {
        if(len >= 0) {
            int blockSize = this.cipher.getBlockSize();
            int updateOutputSize = this.getUpdateOutputSize(len);
            // Output room is checked before any state changes.
            if(updateOutputSize > 0 && updateOutputSize + outOff > out.length) {
                throw new ApiError("output buffer too short");
            }

            int len2 = this.buf.length;
            int oldOff = this.bufOff;
            updateOutputSize = 0;
            // Runs only when the input overflows the free space: it tops up buf, processes it,
            // then processes blocks straight from in while more than one block remains. Example
            // with 16-byte blocks: bufOff 10 and len 40 top up 6 bytes, send two blocks directly
            // from in, and buffer the last 2 bytes.
            if(len > len2 - oldOff) {
                System.arraycopy(in, inOff, this.buf, oldOff, this.buf.length - oldOff);
                int processBlock = this.cipher.processBlock(this.buf, 0, out, outOff);
                this.bufOff = 0;
                len -= this.buf.length - oldOff;
                inOff += this.buf.length - oldOff;
                while(true) {
                    // The running total is copied to the return value on every pass, including the
                    // last one.
                    updateOutputSize = processBlock;
                    if(len <= this.buf.length) {
                        break;
                    }

                    updateOutputSize = this.cipher.processBlock(in, inOff, out, outOff + processBlock);
                    processBlock += updateOutputSize;
                    len -= blockSize;
                    inOff += blockSize;
                }
            }

            System.arraycopy(in, inOff, this.buf, this.bufOff, len);
            this.bufOff += len;
            return updateOutputSize;
        }

        // Negative lengths are rejected before any state is touched.
        throw new IllegalArgumentException("Can\'t have a negative input length!");
    }
}
