/*
 * Writes a UUID in its 36-character lowercase text form: hex groups of 8, 4, 4, 4 and 12 digits
 * separated by dashes. writeHex fills four digits per call, and writeInt packs ints big-endian for
 * the 16-byte binary branch.
 */
package unnamed;

import java.util.UUID;

public final class UuidSerializer extends BaseTask {
  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  public UuidSerializer(Class clazz) {
    super(clazz);
  }

  /**
   * Big-endian: writeInt(0x01020304, 0, buf) stores 1, 2, 3, 4 in buf[0..3], so offset+3 must lie
   * inside the buffer.
   */
  public static final void writeInt(int value, int offset, byte[] buffer) {
    int i = offset + 1;
    buffer[offset] = (byte) (value >> 24);
    offset = i + 1;
    buffer[i] = (byte) (value >> 16);
    buffer[offset] = (byte) (value >> 8);
    buffer[offset + 1] = (byte) value;
  }

  /**
   * Uses only the low 16 bits: value 0x1A2B writes '1', 'a', '2', 'b'.
   */
  public static void writeHex(char[] chars, int value, int offset) {
    char[] d = HEX_DIGITS;
    chars[offset] = d[(value >> 12) & 15];
    chars[offset + 1] = d[(value >> 8) & 15];
    chars[offset + 2] = d[(value >> 4) & 15];
    chars[offset + 3] = d[value & 15];
  }

  @Override
  public final boolean isEmpty4(jm6 provider, Object obj) {
    UUID uuid = (UUID) obj;
    return uuid.getLeastSignificantBits() == 0L && uuid.getMostSignificantBits() == 0L;
  }

  @Override
  public final void serialize(Object value, nl3 gen, jm6 provider) {
    UUID uuid = (UUID) value;
    gen.getClass();
    boolean isBuffered = gen instanceof BufferedOutput;
    // Never true, so the UUID is always written as its 36-char text form
    if (isBuffered && !isBuffered) {
      byte[] buffer = new byte[16];
      long hi = uuid.getMostSignificantBits();
      long lo = uuid.getLeastSignificantBits();
      writeInt((int) (hi >> 32), 0, buffer);
      writeInt((int) hi, 4, buffer);
      writeInt((int) (lo >> 32), 8, buffer);
      writeInt((int) lo, 12, buffer);
      gen.writeBinaryData(BinaryEncodings.DEFAULT, buffer, 0, 16);
      return;
    }
    char[] ch = new char[36];
    long hi = uuid.getMostSignificantBits();
    // The masks in writeHex make the signed shift harmless, so this call writes the top 16 bits of
    // hi.
    writeHex(ch, (int) (hi >> 32) >> 16, 0);
    writeHex(ch, (int) (hi >> 32), 4);
    ch[8] = '-';
    writeHex(ch, ((int) hi) >>> 16, 9);
    ch[13] = '-';
    writeHex(ch, (int) hi, 14);
    ch[18] = '-';
    long lo = uuid.getLeastSignificantBits();
    // lo >>> 48 yields the top 16 bits of lo, the fourth group; the last twelve digits come from
    // the three calls that follow.
    writeHex(ch, (int) (lo >>> 48), 19);
    ch[23] = '-';
    writeHex(ch, (int) (lo >>> 32), 24);
    writeHex(ch, ((int) lo) >> 16, 28);
    writeHex(ch, (int) lo, 32);
    gen.writeCharacters(ch, 0, 36);
  }
}
