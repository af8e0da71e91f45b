/*
 * Stores count points as packed coordinate words and returns them as ProjectivePoint objects. Each
 * entry occupies 2 × width longs, with its x words followed by its y words. getEntryAt scans every
 * entry and XOR-accumulates only the matching one under a mask, while getEntryAtIndex reads one
 * entry directly. Both pass their arrays to buildPoint, which wraps them with the shared indices
 * and the curve's fieldSize.
 */
package unnamed;

public final class SlicedPointTable extends AppUtils4 {

    public final CurveParams curve;
    public final int count;
    public final int width;
    public final long[] coords;
    public final int[] indices;

    public SlicedPointTable(CurveParams curve, int count, int width, long[] coords, int[] indices) {
        this.curve = curve;
        this.count = count;
        this.width = width;
        this.coords = coords;
        this.indices = indices;
    }

    @Override
    public int getSize() {
        return this.count;
    }

    @Override
    public GroupElement getEntryAt(int targetIndex) {
        long[] xs = new long[this.width];
        long[] ys = new long[this.width];
        int offset = 0;
        for (var i = 0; i < this.count; i++) {
            // all ones only for the requested entry, so every entry is read in constant time
            int mask = (i ^ targetIndex) - 1 >> 31;
            for (var j = 0; j < this.width; j++) {
                // For example, i = 3 and target = 5 give 3^5 = 6; minus 1 gives 5, and shifting
                // right by 31 gives 0, so entry 3 adds nothing. A target at or beyond count leaves
                // xs and ys all zero.
                xs[j] ^= this.coords[offset + j] & mask;
                ys[j] ^= this.coords[offset + this.width + j] & mask;
            }
            offset += this.width * 2;
        }
        return buildPoint(xs, ys);
    }

    @Override
    public GroupElement getEntryAtIndex(int index) {
        long[] x = new long[this.width];
        long[] y = new long[this.width];
        // Reads one entry directly, so the work depends on index. For example, index 2 with width
        // 4 reads x from word 16 and y from word 20.
        int start = index * this.width * 2;
        for (var i = 0; i < this.width; i++) {
            x[i] = this.coords[start + i];
            y[i] = this.coords[start + this.width + i];
        }
        return buildPoint(x, y);
    }

    public ProjectivePoint buildPoint(long[] x, long[] y) {
        int d = this.curve.fieldSize;
        var xPoly = new SlicePolynomial(d, this.indices, new LongArrayField(x));
        var yPoly = new SlicePolynomial(d, this.indices, new LongArrayField(y));
        return new ProjectivePoint(this.curve, xPoly, yPoly, 0);
    }
}
