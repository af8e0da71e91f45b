/*
 * A byte-array stream that can be cut into slices sharing one array. Each slice reports its read
 * position from its own start.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class SliceInputStream extends ByteArrayInputStream implements Positional {

    /**
     * 当前字节流在底层数组中的起始偏移位置
     */
    public int offset;

    public SliceInputStream(byte buf[]) {
        super(buf);
    }

    public SliceInputStream(byte buf[], int offset, int length) {
        super(buf, offset, length);
    }

    /**
     * 返回字节流的当前已读位置（相对于偏移位置）
     */
    @Override
    public final long getPosition() {
        // A new slice's pos starts at its offset, so this gives 0 before its first read.
        return this.pos - this.offset;
    }

    @Override
    public final SliceInputStream slice(final long position, final long length) {
        if (position >= 0L) {
            // 如果流未被裁剪过，offset为0
            final int offset = this.offset;
            // A length of -1 means the rest of this stream; count is an absolute end index in buf.
            long len = (length == -1L) ? this.count - offset - position : length;
            int adjPos = offset + (int) position;
            // With offset 0, count 10 and slice(4, -1): len is 6, adjPos is 4, and the new stream
            // covers 6 bytes from index 4.
            final SliceInputStream slice = new SliceInputStream(this.buf, adjPos, (int) len);
            // Storing the start lets getPosition and later slices on the new stream measure from
            // it.
            slice.offset = adjPos;
            return slice;
        }
        throw new IllegalArgumentException("start < 0");
    }

}
