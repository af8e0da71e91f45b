/*
 * Keeps a two-way integer mapping: valueByIndex maps keys to values, and build or processSubtype0
 * fills buildIndex, the reverse table from value to key. getList answers reverse lookups and
 * getCount answers forward ones. initData reads a header of major, minor and timestamp. build must
 * run after valueByIndex is filled and before getList.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SymbolTable implements ListLookup {
    public int major;
    public int minor;
    public long timestamp;
    /**
     * Per value, holds -1 for none, a single key, or Integer.MIN_VALUE when several keys share it
     * and collisions lists them.
     */
    public int[] buildIndex;
    public final HashMap collisions;
    public HashMap valueByIndex;

    public SymbolTable() {
        collisions = new HashMap();
        valueByIndex = new HashMap();
    }

    public static int[] createIndexArray(int size) {
        int[] index = new int[size];
        Arrays.fill(index, -1);
        return index;
    }

    @Override
    public final ArrayList getList(int i) {
        int k = -1;
        if (i >= 0) {
            int[] index = buildIndex;
            // A negative or out-of-range value, or a table not yet built, gives null.
            if (index != null && i < index.length) {
                k = index[i];
            }
        }
        ArrayList list = null;
        if (k != -1) {
            // Integer.MIN_VALUE marks a value shared by several keys
            if (k == Integer.MIN_VALUE) {
                List arrayList = (List) collisions.get(i);
                if (arrayList != null) {
                    // Returns a sorted copy, because HashMap iteration order decides the order in
                    // which keys were added; the stored list is never handed out.
                    list = new ArrayList(arrayList);
                    Collections.sort(list);
                }
            } else {
                list = new ArrayList(1);
                list.add(k);
            }
        }
        return list;
    }

    public final void build(int i) {
        // Sized i + 1, so every value must lie in 0..i or the store throws
        // ArrayIndexOutOfBoundsException. Example: keys 7 and 3 both mapped to 5 give
        // buildIndex[5] = MIN_VALUE and collisions[5] holding both keys, and getList(5) returns
        // [3, 7].
        buildIndex = createIndexArray(i + 1);
        Iterator it = valueByIndex.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (buildIndex[((Integer) entry.getValue())] == -1) {
                buildIndex[((Integer) entry.getValue())] = (Integer) entry.getKey();
            } else {
                List arrayList = (List) collisions.get((Integer) entry.getValue());
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    collisions.put((Integer) entry.getValue(), arrayList);
                    arrayList.add(buildIndex[((Integer) entry.getValue())]);
                    buildIndex[((Integer) entry.getValue())] = Integer.MIN_VALUE;
                }
                arrayList.add((Integer) entry.getKey());
            }
        }
    }

    @Override
    public final int getCount(int i) {
        Integer count = (Integer) valueByIndex.get(i);
        // Returns the value stored for key i, or 0 when the key is absent.
        return count == null ? 0 : count;
    }

    public void initData(BinaryReader reader) throws IOException {
        major = reader.readInt();
        minor = reader.readInt();
        timestamp = reader.readLong();
    }

    public void processSubtype0(BinaryReader reader) throws IOException {
        // Asks the reader for 256 bytes; position i holding unsigned value c maps i to c and c
        // back to i, so byte -1 counts as 255. A repeated value keeps only its last position in
        // buildIndex, and collisions is not used.
        byte[] bytes = reader.readBytes(256);
        buildIndex = createIndexArray(256);
        valueByIndex = new HashMap<Integer, Integer>(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            buildIndex[c] = i;
            valueByIndex.put(i, c);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Only the version numbers appear, for example {1 2}; timestamp is left out.
        sb.append(major).append(" ").append(minor);
        sb.append("}");
        return sb.toString();
    }
}
