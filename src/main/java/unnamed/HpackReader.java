/*
 * Decodes HPACK primitives from a byte source: prefix integers, plain or Huffman-coded strings,
 * and a dynamic header table limited by byte size. The table array fills from its end toward the
 * front, so the newest entry sits just after nextEntryIndex and the oldest in the last slot.
 * insertHeader evicts the oldest entries and doubles the array when slots run out, and getHeader
 * resolves indices against this layout.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
public final class HpackReader {

    public final RealSource source;
    public int headerCount;
    public int dynamicTableSize;
    /**
     * Byte limit for dynamicTableSize; inserts evict the oldest entries to stay within it.
     */
    public int maxDynamicTableSize = 4096;
    /**
     * Collects every header passed to insertHeader, including ones too large to store.
     */
    public final ArrayList headerList = new ArrayList();
    public HeaderEntry[] dynamicTable;
    public int nextEntryIndex;

    public HpackReader(RawByteSource upstream) {
        this.source = DescriptorResolver2.source(upstream);
        this.dynamicTable = new HeaderEntry[8];
        this.nextEntryIndex = 7;
    }

    public final int evictToRecoverBytes(int bytesToRecover) {
        int entriesToEvict = 0;
        if (bytesToRecover > 0) {
            for (int index = this.dynamicTable.length - 1; index >= this.nextEntryIndex && bytesToRecover > 0; index--) {
                HeaderEntry headerEntry = this.dynamicTable[index];
                Intrinsics.checkNotNull(headerEntry);
                int entrySize = headerEntry.size;
                bytesToRecover -= entrySize;
                this.dynamicTableSize -= entrySize;
                this.headerCount--;
                entriesToEvict++;
            }
            HeaderEntry[] entries = this.dynamicTable;
            int firstIndex = this.nextEntryIndex;
            // Shifts the surviving entries toward the end by the number evicted. Example: with
            // length 8, nextEntryIndex 5 and entries at 6 and 7, evicting one moves slot 6 to 7
            // and sets nextEntryIndex to 6.
            System.arraycopy(entries, firstIndex + 1, entries, firstIndex + 1 + entriesToEvict, this.headerCount);
            this.nextEntryIndex += entriesToEvict;
        }
        return entriesToEvict;
    }

    public final ByteStringSource getHeader(int index) throws IOException {
        if (index >= 0) {
            HeaderEntry[] staticEntries = StaticTable.entries;
            if (index <= staticEntries.length - 1) {
                return staticEntries[index].name;
            }
        }
        int dynamicIndex = index - StaticTable.entries.length;
        // Dynamic index 0 is the newest entry, right after nextEntryIndex.
        int tableIndex = this.nextEntryIndex + 1 + dynamicIndex;
        if (tableIndex >= 0 && tableIndex < this.dynamicTable.length) {
            HeaderEntry headerEntry = this.dynamicTable[tableIndex];
            Intrinsics.checkNotNull(headerEntry);
            return headerEntry.name;
        }
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertHeader(HeaderEntry headerEntry) {
        this.headerList.add(headerEntry);
        int entrySize = headerEntry.size;
        int maxSize = this.maxDynamicTableSize;
        // An entry larger than the whole limit empties the table and is not stored.
        if (entrySize > maxSize) {
            HeaderEntry[] entries = this.dynamicTable;
            ArgsUtil.clearRange(0, entries.length, entries);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.headerCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Frees only the overflow. With limit 4096, size 4000 and a 200-byte entry, 104 bytes are
        // recovered; a non-positive amount evicts nothing.
        evictToRecoverBytes((entrySize + this.dynamicTableSize) - maxSize);
        int newCount = this.headerCount + 1;
        HeaderEntry[] oldTable = this.dynamicTable;
        if (newCount > oldTable.length) {
            HeaderEntry[] newTable = new HeaderEntry[oldTable.length * 2];
            // Old entries move to the back half of the doubled array, which keeps the
            // fill-from-end layout. nextEntryIndex comes from the old length, so 8 slots grow to
            // 16 and the next insert lands at 7.
            System.arraycopy(oldTable, 0, newTable, oldTable.length, oldTable.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = newTable;
        }
        int insertIndex = this.nextEntryIndex;
        this.nextEntryIndex = insertIndex - 1;
        this.dynamicTable[insertIndex] = headerEntry;
        this.headerCount++;
        this.dynamicTableSize += entrySize;
    }

    public final ByteStringSource readByteString() throws EOFException {
        RealSource realSource = this.source;
        byte readByte = realSource.readByte();
        byte[] byteTable = ByteConstants.values;
        // The high bit flags Huffman coding, and the other seven bits start the length as a prefix
        // integer.
        boolean huffmanEncoded = (readByte & 128) == 128;
        long length = readInt(readByte & 255, 127);
        if (!huffmanEncoded) {
            return realSource.readByteString(length);
        }
        // Huffman-decode the string through the code tree
        Buffer buffer2 = new Buffer();
        int[] codes = HuffmanTable.codes;
        Intrinsics.checkNotNullParameter(realSource, "source");
        VariantHolder2 root = HuffmanTable.root;
        VariantHolder2 node = root;
        int accumulator = 0;
        int bitCount = 0;
        for (long j = 0; j < length; j++) {
            byte nextByte = realSource.readByte();
            byte[] nextByteTable = ByteConstants.values;
            // Only the low bitCount bits are used, so bits shifted out of the int are never
            // needed.
            accumulator = (nextByte & 255) | (accumulator << 8);
            bitCount += 8;
            while (bitCount >= 8) {
                VariantHolder2[] children = (VariantHolder2[]) node.data;
                Intrinsics.checkNotNull(children);
                // The next 8 unread bits pick a child. An inner node consumes all 8 bits; a leaf
                // writes its capacity as a byte, consumes only offset bits and restarts at the
                // root.
                node = children[(accumulator >>> (bitCount - 8)) & 255];
                Intrinsics.checkNotNull(node);
                if (((VariantHolder2[]) node.data) != null) {
                    bitCount -= 8;
                } else {
                    int symbol = node.capacity;
                    buffer2.writeByte(symbol);
                    bitCount -= node.offset;
                    node = root;
                }
            }
        }
        while (bitCount > 0) {
            VariantHolder2[] children = (VariantHolder2[]) node.data;
            Intrinsics.checkNotNull(children);
            // The remaining bits, fewer than 8, are left-aligned into an index. Decoding stops at
            // an inner node or at a code longer than the bits left, which count as padding.
            VariantHolder2 leaf = children[(accumulator << (8 - bitCount)) & 255];
            Intrinsics.checkNotNull(leaf);
            if (((VariantHolder2[]) leaf.data) != null || leaf.offset > bitCount) {
                break;
            }
            int symbol = leaf.capacity;
            buffer2.writeByte(symbol);
            bitCount -= leaf.offset;
            node = root;
        }
        return buffer2.readByteString(buffer2.size());
    }

    public final int readInt(int firstByte, int prefixMask) throws EOFException {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int shift = 0;
        while (true) {
            byte readByte = this.source.readByte();
            byte[] byteTable = ByteConstants.values;
            if ((readByte & 128) == 0) {
                return prefixMask + (readByte << shift);
            }
            // Adds 7 bits per continuation byte, lowest group first. Example: mask 31 then bytes
            // 0x9A, 0x0A gives 31 + 26 + (10 << 7) = 1337.
            prefixMask += (readByte & Byte.MAX_VALUE) << shift;
            shift += 7;
        }
    }
}
