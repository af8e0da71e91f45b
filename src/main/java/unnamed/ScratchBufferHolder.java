/*
 * Tracks byte buffers that one owner borrows from a BufferPool. allocScratchBuffer takes the array
 * in pool slot 3 and records it; the release methods check the returned array, clear the record
 * and store the array back in slot 3 or slot 0. checkNotAllocated makes a second allocation before
 * release throw IllegalStateException.
 */
package unnamed;

public final class ScratchBufferHolder {
    public final boolean cacheEnabled;
    public byte[] inputBuffer;
    public final Object owner;
    public final BufferPool pool;
    public byte[] scratchBuffer;
    public Encoding encoding = null;
    public char[] charBufferA = null;
    public char[] charBufferB = null;
    public char[] charBufferC = null;
    public byte[] outputBuffer = null;

    public static void checkNotAllocated(Object obj) {
        if (obj != null) {
            throw new IllegalStateException("Trying to call same allocXxx() method second time");
        }
    }

    public ScratchBufferHolder(BufferPool bufferRecycler, Object obj, boolean z) {
        this.pool = bufferRecycler;
        this.owner = obj;
        this.cacheEnabled = z;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public final byte[] allocScratchBuffer() {
        checkNotAllocated(this.scratchBuffer);
        byte[] takeBytes = this.pool.takeBytes(3);
        this.scratchBuffer = takeBytes;
        return takeBytes;
    }

    /**
     * Accepts the recorded array or any array at least as long. Example: with 8000 recorded,
     * returning 4000 bytes throws, and returning 16000 bytes is stored in slot 3 in its place.
     */
    public final void releaseScratchBuffer(byte[] bArr) {
        byte[] bArr2 = this.scratchBuffer;
        if (bArr != bArr2) {
            if (bArr.length < bArr2.length) {
                throw new IllegalArgumentException("Trying to release buffer smaller than original");
            }
        }
        this.scratchBuffer = null;
        this.pool.byteBuffers.set(3, bArr);
    }

    public final void releaseInputBuffer(byte[] bArr) {
        // A null buffer means there is nothing to return and is ignored.
        if (bArr == null) {
            return;
        }
        byte[] bArr2 = this.inputBuffer;
        if (bArr != bArr2) {
            if (bArr.length < bArr2.length) {
                throw new IllegalArgumentException("Trying to release buffer smaller than original");
            }
        }
        this.inputBuffer = null;
        this.pool.byteBuffers.set(0, bArr);
    }
}
