/*
 * Parses a TrueType kern table header and then each of its subtables, keeping them in
 * kernSubtables and marking the table finished.
 */
package unnamed;

import java.io.IOException;

public class KernTable extends ChunkWriter {
    public KernSubtable[] kernSubtables;

    public KernTable(FontData fontData) {
        super(fontData);
    }

    @Override // unnamed.ChunkWriter
    public final void write(FontData fontData, DataInput dataInput) throws IOException {
        // A leading 0 means the 16-bit version 0 header; any other value is the high half of a
        // 32-bit version, so 1 followed by 0 gives 0x00010000, which is normalized to 1.
        int version = dataInput.readUnsignedShort();
        if (version != 0) {
            version = version << 16 | dataInput.readUnsignedShort();
            if (version == 0x00010000) {
                version = 1;
            }
        }
        int subtableCount;
        if (version == 0) {
            subtableCount = dataInput.readUnsignedShort();
        } else if (version == 1) {
            subtableCount = (int) dataInput.readUnsignedInt();
        } else {
            // Any other version is logged and yields zero subtables, so kernSubtables is left
            // unassigned.
            LogHelper.warnWithValue(version, "Skipped kerning table due to an unsupported kerning table version: ", "PdfBox-Android");
            subtableCount = 0;
        }
        if (subtableCount > 0) {
            this.kernSubtables = new KernSubtable[subtableCount];
            for (int i = 0; i < subtableCount; i++) {
                KernSubtable kernSubtable = new KernSubtable();
                kernSubtable.read(dataInput, version);
                this.kernSubtables[i] = kernSubtable;
            }
        }
        this.finished = true;
    }
}
