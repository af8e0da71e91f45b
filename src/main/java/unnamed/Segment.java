/*
 * Node in a circular doubly linked list of byte buffers whose readable bytes are data[pos, limit).
 * pop and push unlink a node from the ring or insert one into it. share makes a non-owning Segment
 * that views the same array and marks the original shared. writeTo moves bytes into a sink it
 * owns, compacting the sink first when needed.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        // A fresh segment owns a new 8192-byte array and starts empty, with pos = limit = 0.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        CommonUtils3.requireNonNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final Segment pop() {
        Segment next = this.next;
        // A node whose next is itself is the only one in the ring, so pop returns null instead of
        // a successor.
        if (next == this) {
            next = null;
        }
        Segment previous = this.prev;
        // Only valid while linked; a detached node fails the null checks.
        CommonUtils3.requireNonNull(previous);
        previous.next = this.next;
        Segment next2 = this.next;
        CommonUtils3.requireNonNull(next2);
        next2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    public final void push(Segment segment) {
        CommonUtils3.requireNonNullParameter(segment, "segment");
        // Inserts segment directly after this; this must already be linked, with next not null.
        segment.prev = this;
        segment.next = this.next;
        Segment next = this.next;
        CommonUtils3.requireNonNull(next);
        next.prev = segment;
        this.next = segment;
    }

    public final Segment share() {
        // The copy reads the same array, so this is marked shared to stop writeTo from compacting
        // it, and the copy is not an owner, so writeTo rejects it as a sink.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    public final void writeTo(Segment segment, int byteCount) {
        CommonUtils3.requireNonNullParameter(segment, "sink");
        if (!segment.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int sinkLimit = segment.limit;
        // Example: sink pos 100, limit 8000 and 250 bytes: 8250 exceeds 8192, but 8250 - 100 =
        // 8150 fits, so the sink's bytes move to start at 0, its limit becomes 7900 and the new
        // bytes go at 7900. A shared sink, or a total that does not fit, throws.
        if (sinkLimit + byteCount > 8192) {
            if (!segment.shared) {
                int sinkPos = segment.pos;
                if ((sinkLimit + byteCount) - sinkPos <= 8192) {
                    ArgsUtil.copyInto(0, segment.data, sinkPos, segment.data, sinkLimit);
                    segment.limit -= segment.pos;
                    segment.pos = 0;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                throw new IllegalArgumentException();
            }
        }
        int writeOffset = segment.limit;
        int readPos = this.pos;
        ArgsUtil.copyInto(writeOffset, this.data, readPos, segment.data, readPos + byteCount);
        // Moves byteCount bytes: the sink grows by that much and this segment's read position
        // advances by the same amount.
        segment.limit += byteCount;
        this.pos += byteCount;
    }
}
