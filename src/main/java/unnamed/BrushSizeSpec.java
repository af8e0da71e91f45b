/*
 * Holds a fixed table of brush sizes keyed by id, built once in the static initializer. Ids 5
 * through 9 map to sizes 5, 10, 15, 20 and 25, so each id step adds 5 to the size. Every entry
 * shares the same default paint element.
 */
package unnamed;

public final class BrushSizeSpec {
    public final int id;
    public final int size;
    public final Asn1Element paint;

    public static final SizedHashMap SPECS;

    static {
        Asn1Element defaultPaint = ElementDefaults.DEFAULT;
        BrushSizeSpec sizeId5 = new BrushSizeSpec(5, 5, defaultPaint);
        BrushSizeSpec sizeId6 = new BrushSizeSpec(6, 10, defaultPaint);
        BrushSizeSpec sizeId7 = new BrushSizeSpec(7, 15, defaultPaint);
        BrushSizeSpec sizeId8 = new BrushSizeSpec(8, 20, defaultPaint);
        BrushSizeSpec sizeId9 = new BrushSizeSpec(9, 25, defaultPaint);

        // Each key repeats its spec's id, so a lookup with 7 returns the spec whose size is 15;
        // ids outside 5..9 have no entry.
        SizedHashMap sizeSpecs = new SizedHashMap();
        sizeSpecs.put(5, sizeId5);
        sizeSpecs.put(6, sizeId6);
        sizeSpecs.put(7, sizeId7);
        sizeSpecs.put(8, sizeId8);
        sizeSpecs.put(9, sizeId9);
        SPECS = sizeSpecs;
    }

    public BrushSizeSpec(int i, int i2, Asn1Element paint) {
        this.id = i;
        this.size = i2;
        this.paint = paint;
    }
}
