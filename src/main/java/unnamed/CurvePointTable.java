/*
 * Holds a flat table of precomputed curve points and returns them as ProjectivePoint objects. Each
 * entry spans 18 longs: the 9-long x coordinate followed by the 9-long y coordinate, so entry k
 * starts at k*18. Mode 0 builds points on Sect571k1Curve and any other mode on Sect571r1Curve.
 * field must be an instance of the matching class, or the cast throws. getEntryAt scans every
 * entry with masks, while getEntryAtIndex reads one entry directly.
 */
package unnamed;

public final class CurvePointTable extends AppUtils4
{
    public final int mode;
    public final ECCurveBase field;
    public final int pointCount;
    public final long[] table;

    public CurvePointTable(ECCurveBase field, int pointCount, long[] table, int mode)
    {
        this.mode = mode;
        this.field = field;
        this.pointCount = pointCount;
        this.table = table;
    }

    /**
     * Both modes report pointCount entries.
     */
    @Override
    public final int getSize()
    {
        switch (mode) {
            case 0:
                return pointCount;
            default:
                return pointCount;
        }
    }

    @Override
    public final GroupElement getEntryAt(int pos)
    {
        switch (this.mode) {
            case 0: {
                long[] x = new long[9];
                long[] y = new long[9];
                int offset = 0;
                // Example with pos 2: at i 2, (0 - 1) >> 31 is -1, widened to a long of all ones;
                // at i 3, (1 - 1) >> 31 is 0. A pos at or beyond pointCount matches no entry and
                // yields zero coordinates instead of an exception.
                for (int i = 0; i < this.pointCount; i++) {
                    // all ones only for the entry at pos, so every entry is read without branching
                    long mask = (i ^ pos) - 1 >> 31;
                    for (int j = 0; j < 9; j++) {
                        x[j] ^= this.table[offset + j] & mask;
                        y[j] ^= this.table[offset + 9 + j] & mask;
                    }
                    offset += 18;
                }
                Sect571FieldElement xElement = new Sect571FieldElement(x);
                Sect571FieldElement yElement = new Sect571FieldElement(y);
                FieldElement[] presets = Sect571k1Curve.presets;
                Sect571k1Curve curve = (Sect571k1Curve) this.field;
                return new ProjectivePoint(curve, xElement, yElement, presets, 17);
            }
            default: {
                long[] x = new long[9];
                long[] y = new long[9];
                int offset = 0;
                // Same masked scan as mode 0; only the curve class, its presets and the trailing
                // argument differ.
                for (int i = 0; i < this.pointCount; i++) {
                    // all ones only for the entry at pos, so every entry is read without branching
                    long mask = (i ^ pos) - 1 >> 31;
                    for (int j = 0; j < 9; j++) {
                        x[j] ^= this.table[offset + j] & mask;
                        y[j] ^= this.table[offset + 9 + j] & mask;
                    }
                    offset += 18;
                }
                Sect571FieldElement xElement = new Sect571FieldElement(x);
                Sect571FieldElement yElement = new Sect571FieldElement(y);
                FieldElement[] presets = Sect571r1Curve.presets;
                Sect571r1Curve curve = (Sect571r1Curve) this.field;
                return new ProjectivePoint(curve, xElement, yElement, presets, 18);
            }
        }
    }

    /**
     * Reads entry pos at offset pos*18 without scanning, so the cost does not depend on
     * pointCount; an offset outside the array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final GroupElement getEntryAtIndex(int pos)
    {
        int index = 0;
        switch (this.mode) {
            case 0: {
                long[] x = new long[9];
                long[] y = new long[9];
                int offset = pos * 18;
                for (int i = 0; i < 9; i++) {
                    x[i] = this.table[offset + i];
                    y[i] = this.table[offset + 9 + i];
                }
                return new ProjectivePoint((Sect571k1Curve) this.field, new Sect571FieldElement(x), new Sect571FieldElement(y), Sect571k1Curve.presets, 17);
            }
            default: {
                long[] x = new long[9];
                long[] y = new long[9];
                int offset = pos * 18;
                while (index < 9) {
                    x[index] = this.table[offset + index];
                    y[index] = this.table[offset + 9 + index];
                    index++;
                }
                return new ProjectivePoint((Sect571r1Curve) this.field, new Sect571FieldElement(x), new Sect571FieldElement(y), Sect571r1Curve.presets, 18);
            }
        }
    }

}
