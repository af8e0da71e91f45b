/*
 * Keeps an open-addressing hash set of distinct items with linear probing, and separately builds a
 * tree from entries fed in one at a time; kind is used only by toString. The same four fields
 * change meaning by use: for the set, value is the Object[] of slots, index the mask, length the
 * count and markPosition the resize threshold; for the tree, value is the top of a stack linked
 * through parent, markPosition counts entries added, index counts leaves still to skip and length
 * tracks a partial level. A set needs value to hold an array whose length is a power of two, with
 * index one less than that length, before the first add.
 */
package unnamed;

import java.util.Map;

/**
 * One class serves several roles picked by kind: 1 prints as a lookup table, and the table and
 * tree methods reuse the same fields (kinds 0 and 4 stand in HeaderTokenizerLibraryCopies).
 */
public final class HeaderTokenizer {
   public final int kind;
   public Object value;
   public int markPosition;
   public int index;
   public int length;

   public HeaderTokenizer(int kind) {
      this.kind = kind;
   }

   /**
    * Items equal to one already stored are ignored and the count is unchanged; a new item takes
    * the first empty slot found by stepping forward from its home slot and wrapping via the mask.
    */
   public void addToTable(Disposable item) {
      Object[] keys = (Object[])this.value;
      int mask = this.index;
      // golden-ratio multiplicative hash spread over the open-addressing table
      int hash = item.hashCode() * -1640531527;
      int pos = (hash ^ hash >>> 16) & mask;
      Object current = keys[pos];
      if (current != null) {
         if (current.equals(item)) {
            return;
         }

         while(true) {
            pos = pos + 1 & mask;
            current = keys[pos];
            if (current == null) {
               break;
            }

            if (current.equals(item)) {
               return;
            }
         }
      }

      keys[pos] = item;
      int size = this.length + 1;
      this.length = size;
      // The threshold is three quarters of the capacity, so probing always finds an empty slot;
      // e.g. 16 slots, mask 15, threshold 12: the 12th item grows the table to 32 slots, mask 31,
      // threshold 24.
      if (size >= this.markPosition) {
         Object[] oldKeys = (Object[])this.value;
         int oldPos = oldKeys.length;
         int newCapacity = oldPos << 1;
         int newMask = newCapacity - 1;
         Object[] newKeys = new Object[newCapacity];

         // Walks the old array backwards and skips empty slots until all size entries have been
         // rehashed into the doubled table.
         while(size-- != 0) {
            Object entry;
            do {
               --oldPos;
               entry = oldKeys[oldPos];
            } while(entry == null);

            int entryHash = entry.hashCode() * -1640531527;
            int slot = (entryHash ^ entryHash >>> 16) & newMask;
            while(newKeys[slot] != null) {
               slot = slot + 1 & newMask;
            }

            newKeys[slot] = oldKeys[oldPos];
         }

         this.index = newMask;
         this.markPosition = (int)((float)newCapacity * 0.75F);
         this.value = newKeys;
      }
   }

   /**
    * Unlinks the entry, then pushes it on the stack held in value by chaining it through parent.
    */
   public void balanceTree(LinkedEntry entry) {
      entry.right = null;
      entry.parent = null;
      entry.left = null;
      entry.height = 1;
      int leavesToSkip = this.index;
      // While leaves remain to skip and the count is even, the count advances an extra step as if
      // a leaf had been placed, index drops by one and length records the gap.
      if (leavesToSkip > 0 && (this.markPosition & 1) == 0) {
         ++this.markPosition;
         this.index = leavesToSkip - 1;
         ++this.length;
      }

      entry.parent = (LinkedEntry)this.value;
      this.value = entry;
      int previousSize = this.markPosition;
      int size = this.markPosition = previousSize + 1;
      leavesToSkip = this.index;
      if (leavesToSkip > 0 && (size & 1) == 0) {
         this.markPosition = previousSize + 2;
         this.index = leavesToSkip - 1;
         ++this.length;
      }

      // Merging repeats while the low bits of the count below scale are all ones; e.g. a count of
      // 3 merges once at scale 4, and 7 merges at scales 4 and 8.
      for(int scale = 4; (this.markPosition & scale - 1) == scale - 1; scale *= 2) {
         int pending = this.length;
         // With no gap recorded the top three stack entries become left, center and right of one
         // subtree; with one gap only center and right are joined and the gap is cleared.
         if (pending == 0) {
            LinkedEntry right = (LinkedEntry)this.value;
            LinkedEntry center = right.parent;
            LinkedEntry left = center.parent;
            center.parent = left.parent;
            this.value = center;
            center.left = left;
            center.right = right;
            center.height = right.height + 1;
            left.parent = center;
            right.parent = center;
         } else if (pending == 1) {
            LinkedEntry right = (LinkedEntry)this.value;
            LinkedEntry center = right.parent;
            this.value = center;
            center.right = right;
            center.height = right.height + 1;
            right.parent = center;
            this.length = 0;
         } else if (pending == 2) {
            this.length = 0;
         }
      }
   }

   /**
    * Deletes the entry at pos, then closes the hole: each later entry up to the next empty slot
    * whose home lies cyclically outside (pos, slot] is moved back into the hole, and the hole
    * moves to its old slot.
    */
   public void removeFromTable(int pos, int mask, Object[] keys) {
      --this.length;

      while(true) {
         int slot = pos + 1;

         while(true) {
            slot &= mask;
            Object entry = keys[slot];
            if (entry == null) {
               keys[pos] = null;
               return;
            }

            int hash = entry.hashCode() * -1640531527;
            int home = (hash ^ hash >>> 16) & mask;
            // The two branches test the same range with and without wrap; e.g. mask 7, hole 2,
            // entry at slot 3 with home 2 gives pos >= home, so it moves to 2.
            if (pos <= slot ? pos >= home || home > slot : pos >= home && home > slot) {
               keys[pos] = entry;
               pos = slot;
               break;
            }

            ++slot;
         }
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 1:
         // Under this kind the fields print as lookupType (index), lookupFlag (length) and
         // markFilteringSet (markPosition).
         return String.format("LookupTable[lookupType=%d,lookupFlag=%d,markFilteringSet=%d]", Integer.valueOf(this.index), Integer.valueOf(this.length), Integer.valueOf(this.markPosition));
      default:
         return super.toString();
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
