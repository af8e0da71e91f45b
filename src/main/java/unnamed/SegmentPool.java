/*
 * Keeps free Segment objects in buckets chosen by thread id. recycle pushes a detached segment
 * onto a bucket and take pops one; both briefly swap EMPTY_SEGMENT in as a lock. If the bucket is
 * already locked, recycle drops the segment and take allocates a new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
    /**
     * The highest power of two not above twice the processor count minus one; for example, 4
     * processors give 7 and then 4, so an id masked with NUM_BUCKETS - 1 is always a valid index.
     */
    public static final int NUM_BUCKETS = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
    public static final AtomicReference[] buckets;

    static {
        AtomicReference[] atomicReferenceArr = new AtomicReference[NUM_BUCKETS];
        for (int i = 0; i < NUM_BUCKETS; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        buckets = atomicReferenceArr;
    }

    public static final void recycle(Segment segment) {
        CommonUtils3.requireNonNullParameter(segment, "segment");
        // Only a segment with no neighbours may be pooled, otherwise IllegalArgumentException is
        // thrown; shared segments are silently dropped.
        if (segment.next == null && segment.prev == null) {
            if (!segment.shared) {
                AtomicReference atomicReference = buckets[(int) (Thread.currentThread().getId() & (NUM_BUCKETS - 1))];
                Segment segment3 = EMPTY_SEGMENT;
                Segment segment4 = (Segment) atomicReference.getAndSet(segment3);
                if (segment4 == segment3) {
                    return;
                }
                // The head's limit holds the bytes pooled in the bucket, 8192 per segment, so head
                // limits run 8192 to 65536 and at most eight segments are kept.
                int i = segment4 != null ? segment4.limit : 0;
                if (i >= 65536) {
                    atomicReference.set(segment4);
                    return;
                }
                segment.next = segment4;
                segment.pos = 0;
                segment.limit = i + 8192;
                atomicReference.set(segment);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final Segment take() {
        AtomicReference atomicReference = buckets[(int) (Thread.currentThread().getId() & (NUM_BUCKETS - 1))];
        Segment segment = EMPTY_SEGMENT;
        Segment segment2 = (Segment) atomicReference.getAndSet(segment);
        if (segment2 == segment) {
            return new Segment();
        }
        // An empty bucket is put back to null before a new segment is allocated.
        if (segment2 == null) {
            atomicReference.set(null);
            return new Segment();
        }
        // The next segment becomes the head, and its stored running total is still correct; limit
        // 0 with pos 0 from recycle leaves the popped segment empty.
        atomicReference.set(segment2.next);
        segment2.next = null;
        segment2.limit = 0;
        return segment2;
    }
}
