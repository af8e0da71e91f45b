package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Pool of reusable byte and char buffers, one slot per type index.
 * Taking a buffer empties its slot; a new buffer is allocated when the slot
 * is empty or holds a buffer that is too small.
 */
public final class BufferPool {
    
   public final AtomicReferenceArray byteBuffers = new AtomicReferenceArray<>(4);
   
   public final AtomicReferenceArray charBuffers = new AtomicReferenceArray<>(4);
   
   public static final int[] BYTE_SIZES = new int[] {
       8 * 1000, 8 * 1000, 2 * 1000, 2 * 1000
   };
   
   public static final int[] CHAR_SIZES = new int[] {
       4 * 1000, 4 * 1000, 200, 200
   };
   
   public final byte[] takeByteBuffer(final int typeIndex) {
       // typeIndex must be 0 to 3, or the table lookup throws; the max with 0 leaves these
       // positive sizes unchanged.
       final int bufSize = Math.max(BufferPool.BYTE_SIZES[typeIndex], 0);
       // getAndSet empties the slot, so two callers never receive the same buffer; a buffer that
       // is too small is dropped.
       byte[] buffer = (byte[]) byteBuffers.getAndSet(typeIndex, null);
       if (buffer == null || buffer.length < bufSize) {
           buffer = new byte[bufSize]; 
       }
       
       return buffer;
   }
   
   public final char[] takeChars(final int typeIndex, final int minLength) {
       // The length is at least the table size: index 2 with minLength 500 gives 500.
       final int bufLength = Math.max(BufferPool.CHAR_SIZES[typeIndex], minLength);
       
       char[] buffer = (char[]) charBuffers.getAndSet(typeIndex, null);
       if (buffer == null || buffer.length < bufLength) {
           buffer = new char[bufLength]; 
       }
       
       return buffer;
       
   }
   
}
