/*
 * Holds the fields of one font table. write fills them by reading them one after another from a
 * FontDataStream and then marks the table finished. Despite its name, write only reads, so the
 * stream must already be positioned at the start of the table.
 */
package unnamed;

import java.io.IOException;

public class FontMetricsTable extends ChunkWriter {
  public float version;
  public short ascender;
  public short descender;
  public short lineGap;
  public short minX;
  public short minY;
  public short maxX;
  public short maxY;
  public int timestamp;
  public int checksum;
  public short unitsPerEm;
  public short macStyle;
  public short lowestRecPpem;
  public short fontDirectionHint;
  public short indexToLocFormat;
  public short glyphDataFormat;
  public short reservedFlags;

  public FontMetricsTable(FontFile font) {
    super(font);
  }

  /**
   * The read order differs from the declaration order: version, three shorts, checksum, the four
   * bounds, six shorts, unitsPerEm, then timestamp. Moving a line changes which bytes land in
   * which field.
   */
  @Override
  public final void write(FontFile font, FontDataStream data) throws IOException {
    this.version = data.readFloat();
    this.ascender = data.readShort();
    this.descender = data.readShort();
    this.lineGap = data.readShort();
    this.checksum = data.readInt();
    this.minX = data.readShort();
    this.minY = data.readShort();
    this.maxX = data.readShort();
    this.maxY = data.readShort();
    this.macStyle = data.readShort();
    this.lowestRecPpem = data.readShort();
    this.fontDirectionHint = data.readShort();
    this.indexToLocFormat = data.readShort();
    this.glyphDataFormat = data.readShort();
    this.reservedFlags = data.readShort();
    this.unitsPerEm = data.readShort();
    this.timestamp = data.readInt();
    // Set last, so a read that throws leaves finished unchanged.
    this.finished = true;
  }
}
