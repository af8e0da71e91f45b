/*
 * Describes a flag field that stores one of a fixed list of enum entries in a bit range of an int.
 * The constructor derives the width from the number of entries and passes it with the given int to
 * BitCodec. findEntry reads bitMask bits starting at bitCount and matches them against each
 * entry's readInt value.
 */
package unnamed;

public final class EnumFlagField extends BitCodec {
    public final EnumLite[] entries;

    public EnumFlagField(int i, EnumLite[] valueSource2Arr) {
        super(i, bitWidth(valueSource2Arr));
        this.entries = valueSource2Arr;
    }

    // Number of bits needed to hold the highest entry index.
    private static int bitWidth(EnumLite[] valueSource2Arr) {
        if (valueSource2Arr == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
        }
        // The width is that of the highest index, length minus one. For example, 5 entries give 4,
        // binary 100, so 3 bits; a single entry gives 0 and still gets 1 bit.
        int length = valueSource2Arr.length - 1;
        if (length == 0) {
            return 1;
        }
        for (int i = 31; i >= 0; i--) {
            if ((length & (1 << i)) != 0) {
                return i + 1;
            }
        }
        throw new IllegalStateException("Empty enum: " + valueSource2Arr.getClass());
    }

    public final Object findEntry(int i) {
        // Masks the field's bits and shifts them down. For example, width 3 at offset 2 applied to
        // 0b10100 gives mask 0b11100, then 0b10100 shifted right by 2, which is 5.
        int i2 = (i & (((1 << this.bitMask) - 1) << this.bitCount)) >> this.bitCount;
        EnumLite[] valueSource2Arr = this.entries;
        for (EnumLite valueSource2 : valueSource2Arr) {
            if (valueSource2.readInt() == i2) {
                return valueSource2;
            }
        }
        // A value that no entry's readInt matches yields null.
        return null;
    }
}
