/*
 * Reads TrueType glyph outlines on demand. write stores the loca offsets, glyph count, input and
 * horizontal metrics. getGlyph later seeks to one glyph, parses it with readGlyph and restores the
 * input position. Lookups lock on the shared input so their seeks don't interleave, and a small
 * cache keeps some loaded glyphs.
 */
package unnamed;

import java.io.IOException;

public class GlyfTable extends ChunkWriter {
    public Glyph[] glyphs;
    public int glyphCount;
    public HmtxTable glyphHeader = null;
    public LocaTable locaTable;
    public DataInput input;
    public int cacheCount = 0;

    public GlyfTable(FontFile ttf) {
        super(ttf);
    }

    @Override // unnamed.ChunkWriter
    public final void write(FontFile ttf, DataInput input) throws IOException {
        this.locaTable = (LocaTable) ttf.getTable("loca");
        int numGlyphs = ttf.getNumberOfGlyphs();
        this.glyphCount = numGlyphs;
        // The cache array exists only for fonts under 5000 glyphs, so larger fonts reread every
        // glyph.
        if (numGlyphs < 5000) {
            this.glyphs = new Glyph[numGlyphs];
        }
        this.input = input;
        this.glyphHeader = this.font.getHorizontalMetrics();
        this.finished = true;
    }

    public final Glyph getGlyph(int i) throws IOException {
        Glyph glyph;
        // Out-of-range indexes return null. In-range ones read offsets[i + 1], so the loca array
        // needs glyphCount + 1 entries.
        if (i < 0 || i >= this.glyphCount) {
            return null;
        }
        Glyph[] glyphArr2 = this.glyphs;
        if (glyphArr2 != null && (glyph = glyphArr2[i]) != null) {
            return glyph;
        }
        Glyph glyph2;
        synchronized (this.input) {
            long[] jArr = this.locaTable.offsets;
            // Equal consecutive offsets mean the glyph has no outline data
            if (jArr[i] == jArr[i + 1]) {
                glyph2 = new Glyph();
                glyph2.data = new SimpleGlyph();
                glyph2.bounds = new BoundingBox();
            } else {
                // The caller's position is saved and restored so this seek doesn't disturb other
                // reads from the same input.
                long position = this.input.getCurrentPosition();
                this.input.seek(this.offset + jArr[i]);
                glyph2 = readGlyph(i);
                this.input.seek(position);
            }
            Glyph[] glyphArr = this.glyphs;
            // Only the first 100 loaded glyphs are cached
            if (glyphArr != null && glyphArr[i] == null && this.cacheCount < 100) {
                glyphArr[i] = glyph2;
                this.cacheCount++;
            }
        }
        return glyph2;
    }

    public final Glyph readGlyph(int i) throws IOException {
        Glyph glyph = new Glyph();
        HmtxTable hmtxTable = this.glyphHeader;
        short leftSideBearing = 0;
        // The first numHMetrics glyphs take their bearing from leftSideBearings and later ones
        // from extraLeftSideBearings, e.g. numHMetrics 10 and glyph 12 read extra index 2. Without
        // metrics the bearing stays 0.
        if (hmtxTable != null && (hmtxTable.leftSideBearings.length) != 0) {
            int i2 = hmtxTable.numHMetrics;
            leftSideBearing = i < i2 ? hmtxTable.leftSideBearings[i] : hmtxTable.extraLeftSideBearings[i - i2];
        }
        DataInput dataInput = this.input;
        glyph.numberOfContours = dataInput.readSignedShort();
        glyph.xMin = dataInput.readSignedShort();
        glyph.yMin = dataInput.readSignedShort();
        glyph.xMax = dataInput.readSignedShort();
        glyph.yMax = dataInput.readSignedShort();
        glyph.bounds = new BoundingBox(glyph.xMin, glyph.yMin, glyph.xMax, glyph.yMax);
        short s = glyph.numberOfContours;
        // A non-negative contour count means a simple glyph, shifted by bearing minus xMin. A
        // negative count means a composite, which is resolved straight away.
        if (s >= 0) {
            glyph.data = new SimpleGlyph(s, dataInput, (short) (leftSideBearing - glyph.xMin));
        } else {
            glyph.data = new CompositeGlyph(dataInput, this);
        }
        if (glyph.data.isComposite()) {
            glyph.data.resolve();
        }
        return glyph;
    }
}
