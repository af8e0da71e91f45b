/*
 * Reads a fixed-layout header record from a DataInput. It keeps the type, width and height, skips
 * the other fields, and then marks itself finished.
 */
package unnamed;

import java.io.IOException;

public class RecordHeader extends ChunkWriter {
    public int width;
    public int height;
    public short type;

    public RecordHeader(RecordFactory factory) {
        super(factory);
    }

    @Override
    public final void write(RecordFactory factory, DataInput dataInput) throws IOException {
        // The read order follows the record layout: header, type short, two skipped shorts, width
        // int, eleven skipped shorts, height int. Changing or dropping any read shifts every later
        // field.
        dataInput.readHeader();
        this.type = dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        this.width = dataInput.readInt();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        dataInput.readShort();
        this.height = dataInput.readInt();
        this.finished = true;
    }
}
