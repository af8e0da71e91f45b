/*
 * Passes bytes read from the wrapped stream through a Cipher and serves the result. fillBuffer
 * reads up to 512 bytes at a time into cipher.update and exposes the output as the window
 * outputOffset to outputLength of outputBuffer. At end of input it calls finalizeCipher once to
 * run doFinal. read, skip and available work only on that window.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherInputStream extends FilterInputStream {
    public int outputOffset;
    public byte[] outputBuffer;
    public final Cipher cipher;
    public final byte[] inputBuffer = new byte[512];
    public int outputLength;
    public boolean finished = false;

    public CipherInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream);
        this.cipher = cipher;
    }

    @Override
    public final int available() {
        // Counts only output that has already been produced, not bytes still waiting in the
        // wrapped stream.
        return this.outputLength - this.outputOffset;
    }

    @Override
    public final void close() throws IOException {
        try {
            this.in.close();
        } finally {
            // Finishing the cipher on close keeps doFinal to a single call, even when the stream
            // is closed early.
            if (!this.finished) {
                finalizeCipher();
            }
        }
        this.outputOffset = 0;
        this.outputLength = 0;
    }

    @Override
    public final void mark(int i) {
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        if (this.outputOffset >= this.outputLength && fillBuffer() < 0) {
            return -1;
        }
        byte[] bArr = this.outputBuffer;
        int i = this.outputOffset;
        this.outputOffset = i + 1;
        // Masking with 255 returns a value from 0 to 255, which keeps -1 free to mean end of
        // stream.
        return bArr[i] & 255;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final long skip(long j) {
        if (j <= 0) {
            return 0L;
        }
        // Skips only buffered output and never reads more input; for example, a request for 100
        // bytes with 30 buffered skips 30.
        int min = (int) Math.min(j, available());
        this.outputOffset += min;
        return min;
    }

    public final int fillBuffer() throws IOException {
        if (this.finished) {
            return -1;
        }
        this.outputOffset = 0;
        this.outputLength = 0;
        // update can return null or an empty array while the cipher holds back a partial block, so
        // reading continues until some output exists or the input ends.
        while (this.outputLength == 0) {
            int read = this.in.read(this.inputBuffer);
            if (read == -1) {
                byte[] finalizeCipher = finalizeCipher();
                this.outputBuffer = finalizeCipher;
                if (finalizeCipher == null || finalizeCipher.length == 0) {
                    return -1;
                }
                this.outputLength = finalizeCipher.length;
            } else {
                byte[] update = this.cipher.update(this.inputBuffer, 0, read);
                this.outputBuffer = update;
                if (update != null) {
                    this.outputLength = update.length;
                }
            }
        }
        return this.outputLength;
    }

    public final byte[] finalizeCipher() throws CryptoException {
        try {
            if (!this.finished) {
                // finished is set before doFinal, so a failing doFinal is not retried by close or
                // by a later read.
                this.finished = true;
                return this.cipher.doFinal();
            }
            return null;
        } catch (GeneralSecurityException e) {
            throw new CryptoException("Error finalising cipher", e);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (this.outputOffset >= this.outputLength && fillBuffer() < 0) {
            return -1;
        }
        // Returns at most what is buffered, so a read can return fewer bytes than requested even
        // before end of stream.
        int min = Math.min(i2, available());
        System.arraycopy(this.outputBuffer, this.outputOffset, bArr, i, min);
        this.outputOffset += min;
        return min;
    }
}
