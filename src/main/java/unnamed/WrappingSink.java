/*
 * Okio-style sink in two forms chosen by the constructor. Kind 0 wraps another WrappingSink and
 * brackets each close, flush and write chunk with the timeout's enter and exit, turning a
 * timed-out call into a timeout exception. Kind 1 writes a Buffer's segments straight to an
 * OutputStream, checking the timeout before each segment. Checked exceptions pass through
 * sneakyThrow, so none are declared.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import okio.Buffer;

public final class WrappingSink implements SeekResult {
    public final int kind;
    public final Object target;
    public final SocketTimeoutCanceller timeout;

    /**
     * Kind 0: the target is the delegate sink, and the canceller times each call made on it.
     */
    public WrappingSink(SocketTimeoutCanceller socketTimeoutCanceller, WrappingSink delegate) {
        this.kind = 0;
        this.timeout = socketTimeoutCanceller;
        this.target = delegate;
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    SocketTimeoutCanceller dVar = this.timeout;
                    // enter starts the timer before the delegate call, and exit reports whether it
                    // fired in the meantime.
                    dVar.enter();
                    try {
                        try {
                            ((WrappingSink) this.target).close();
                        } catch (Exception e) {
                            if (e instanceof IOException) {
                                // When the timer fired, an IOException is replaced by a timeout
                                // exception built from it; otherwise it is rethrown as is.
                                throw dVar.exit() ? dVar.newTimeoutException((IOException) e) : e;
                            }
                            throw e;
                        }
                    } catch (Throwable e) {
                        dVar.exit();
                        throw e;
                    }
                    // A call that returns normally but outlasted the timeout still fails, with a
                    // timeout exception that has no cause.
                    if (dVar.exit()) {
                        throw dVar.newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0:
                    SocketTimeoutCanceller dVar = this.timeout;
                    dVar.enter();
                    try {
                        try {
                            ((WrappingSink) this.target).flush();
                        } catch (Exception e) {
                            if (e instanceof IOException) {
                                throw dVar.exit() ? dVar.newTimeoutException((IOException) e) : e;
                            }
                            throw e;
                        }
                    } catch (Throwable e) {
                        dVar.exit();
                        throw e;
                    }
                    if (dVar.exit()) {
                        throw dVar.newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TimeoutPolicy timeout() {
        // Both kinds return the same canceller.
        switch (this.kind) {
            case 0:
                return this.timeout;
            default:
                return this.timeout;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((WrappingSink) this.target) + ")";
            default:
                return "sink(" + ((OutputStream) this.target) + ")";
        }
    }

    @Override
    public final void write(Buffer hVar, long j) {
        try {
            switch (this.kind) {
                case 0:
                    CommonUtils3.requireNonNullParameter(hVar, "source");
                    // The byte count j is checked against the buffer's size before any bytes move.
                    CommonUtils.checkBounds(hVar.size(), 0L, j);
                    long j2 = j;
                    while (true) {
                        if (j2 <= 0) {
                            return;
                        }
                        BufferSegment h0Var = hVar.head;
                        CommonUtils3.requireNonNull(h0Var);
                        long j3 = 0;
                        // Collect whole segments until about 64 KiB or the remaining byte count is reached
                        while (true) {
                            if (j3 >= 65536) {
                                break;
                            }
                            // For example, with 8192-byte segments and j2 = 20000, j3 goes 8192,
                            // 16384, then 24576 and is cut to 20000; with j2 = 200000 the loop
                            // stops once j3 reaches 65536 after eight segments.
                            j3 += h0Var.limit - h0Var.pos;
                            if (j3 < j2) {
                                h0Var = h0Var.next;
                                CommonUtils3.requireNonNull(h0Var);
                            } else {
                                j3 = j2;
                                break;
                            }
                        }
                        // The delegate's write consumes j3 bytes from the buffer, so the next pass
                        // starts at the new head.
                        SocketTimeoutCanceller dVar = this.timeout;
                        dVar.enter();
                        try {
                            try {
                                ((WrappingSink) this.target).write(hVar, j3);
                            } catch (Exception e) {
                                if (e instanceof IOException) {
                                    throw dVar.exit() ? dVar.newTimeoutException((IOException) e) : e;
                                }
                                throw e;
                            }
                        } catch (Throwable e) {
                            dVar.exit();
                            throw e;
                        }
                        if (dVar.exit()) {
                            throw dVar.newTimeoutException(null);
                        }
                        j2 -= j3;
                    }
                default:
                    CommonUtils3.requireNonNullParameter(hVar, "source");
                    CommonUtils.checkBounds(hVar.size(), 0L, j);
                    while (j > 0) {
                        // The timeout is checked before each segment, not during the blocking
                        // stream write.
                        this.timeout.throwIfReached();
                        BufferSegment h0Var2 = hVar.head;
                        CommonUtils3.requireNonNull(h0Var2);
                        // Each pass writes at most the head segment's readable bytes; for j =
                        // 10000 and an 8192-byte head, 8192 bytes go first and 1808 next.
                        int min = (int) Math.min(j, h0Var2.limit - h0Var2.pos);
                        ((OutputStream) this.target).write(h0Var2.data, h0Var2.pos, min);
                        h0Var2.pos += min;
                        long j4 = min;
                        j -= j4;
                        // The buffer's size is cut by what was written, so it stays equal to the
                        // bytes left in its segments.
                        hVar.setSize$okio(hVar.size() - j4);
                        // A fully read segment is unlinked from the buffer and returned to the
                        // pool.
                        if (h0Var2.pos == h0Var2.limit) {
                            hVar.head = h0Var2.pop();
                            BufferSegmentPool.recycle(h0Var2);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1: the target is the output stream, and the canceller is only polled.
     */
    public WrappingSink(OutputStream outputStream, SocketTimeoutCanceller socketTimeoutCanceller) {
        this.kind = 1;
        this.target = outputStream;
        this.timeout = socketTimeoutCanceller;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
