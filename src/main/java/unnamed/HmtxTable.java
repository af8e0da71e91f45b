/*
 * Reads a font's horizontal metrics and answers advance-width lookups by glyph index. The table
 * holds numHMetrics pairs of an unsigned advance width and a signed left side bearing, followed by
 * extra left side bearings for the remaining glyphs. The pair count comes from the horizontal
 * header. Without that header, write throws an IOException and finished stays unset.
 */
package unnamed;

import java.io.IOException;

public class HmtxTable extends ChunkWriter {
    public int[] advanceWidths;
    public short[] leftSideBearings;
    public short[] extraLeftSideBearings;
    public int numHMetrics;

    public HmtxTable(TrueTypeFont font) {
        super(font);
    }

    @Override // unnamed.ChunkWriter
    public final void write(TrueTypeFont font, DataInput data) throws IOException {
        FontMetricsTable hheaTable = font.getHorizontalHeader();
        if (hheaTable != null) {
            this.numHMetrics = hheaTable.timestamp;
            int numGlyphs = font.getNumberOfGlyphs();
            this.advanceWidths = new int[this.numHMetrics];
            this.leftSideBearings = new short[this.numHMetrics];
            int i = 0;
            for (int i2 = 0; i2 < this.numHMetrics; i2++) {
                this.advanceWidths[i2] = data.readUnsignedShort();
                this.leftSideBearings[i2] = data.readShort();
                // i counts the bytes consumed, 4 per pair and 2 per extra bearing. The extra
                // bearings stop being read once it reaches the table length.
                i += 4;
            }
            // When the header claims more metrics than there are glyphs, the difference is
            // negative and numGlyphs is used instead. For example, 10 glyphs and 12 metrics give
            // 10.
            int i3 = numGlyphs - this.numHMetrics;
            if (i3 < 0) {
                i3 = numGlyphs;
            }
            this.extraLeftSideBearings = new short[i3];
            if (i < this.length) {
                for (int i4 = 0; i4 < i3; i4++) {
                    if (i < this.length) {
                        this.extraLeftSideBearings[i4] = data.readShort();
                        i += 2;
                    }
                }
            }
            this.finished = true;
            return;
        }
        throw new IOException("Could not get hmtx table");
    }

    public final int getAdvanceWidth(int i) {
        int[] iArr = this.advanceWidths;
        // An empty table gives a default width of 250.
        if (iArr.length == 0) {
            return 250;
        }
        if (i < this.numHMetrics) {
            return iArr[i];
        }
        // Glyphs at or beyond numHMetrics share the last advance width. For example, with 3
        // metrics glyph 7 gets advanceWidths[2].
        return iArr[iArr.length - 1];
    }
}
