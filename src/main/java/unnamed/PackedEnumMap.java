/*
 * Packs JsonToken values as 4-bit ordinals into one long, one nibble per index, and keeps keys and
 * values in a TreeMap under paired integer slots: the value at 2*ix and the key at 2*ix+1.
 */
package unnamed;

import java.util.TreeMap;

public final class PackedEnumMap
{
    public static final JsonToken[] ENUM_VALUES = new JsonToken[16];
    static {
        final JsonToken[] all = JsonToken.values();
        // Index 0 stays null and at most 15 tokens after it are copied, so getEnum maps a zero
        // nibble to null.
        System.arraycopy(all, 1, ENUM_VALUES, 1, Math.min(15, all.length - 1));
    }

    public final Object[] slots = new Object[16];
    public TreeMap entries;

    public long packedBits;
    public PackedEnumMap next;

    public PackedEnumMap() { }

    public final PackedEnumMap putEnum(int ix, JsonToken t)
    {
        // Index ix uses bits 4*ix to 4*ix+3; e.g. ix 3 with ordinal 5 ORs 5<<12 into the bits.
        // From index 16 on, a new linked map is started that holds the token at its own position 0
        // and is returned.
        if (ix < 16) {
            long l = t.ordinal();
            if (ix > 0) {
                l = (l << (ix << 2));
            }
            packedBits |= l;
            return null;
        }
        next = new PackedEnumMap();
        next.packedBits |= t.ordinal();
        return next;
    }

    public final void putObjects(int ix, Object key, Object value)
    {
        if (entries == null) {
            entries = new TreeMap();
        }
        if (key != null) {
            entries.put(ix+ix+1, key);
        }
        if (value != null) {
            entries.put(ix+ix, value);
        }
    }

    public final JsonToken getEnum(int ix)
    {
        long l = packedBits;
        if (ix > 0) {
            l = (l >> (ix << 2));
        }
        // Shifting right by 4*ix and masking with 0xF reads back the nibble written by putEnum,
        // e.g. bits 12 to 15 for ix 3.
        return ENUM_VALUES[((int)l) & 0xF];
    }

    public static Object getObject(PackedEnumMap m, int ix)
    {
        TreeMap entries = m.entries;
        // Reads only the odd key slot 2*ix+1; values stored at even slots are not returned here.
        return (entries == null) ? null : entries.get(ix+ix+1);
    }
}
