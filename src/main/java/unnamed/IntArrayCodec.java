package unnamed;

/**
 * Permutation of 0..n-1 stored as a 4-byte count followed by fixed-width values.
 */
public final class IntArrayCodec {

  public final int[] values;

  /**
   * Constructs codec.
   *
   * @param data encoded data
   */
  public IntArrayCodec(byte[] data) {
    // At least the 4-byte count plus one value byte is required, so an empty permutation is never
    // accepted.
    if (data.length <= 4) {
      throw new IllegalArgumentException("invalid encoding");
    }
    final int length = AppUtils2.readIntLe(0, data);
    // The width fits the largest value, length - 1. For example, 300 values (max 299) use 2 bytes
    // each, 604 bytes in total.
    final int nBytes = numBytes(length - 1);
    if (data.length != 4 + length * nBytes) {
      throw new IllegalArgumentException("invalid encoding");
    }
    // Read each value as integer of nBytes
    values = new int[length];
    for (int i = 0; i < length; i++) {
      int pos = 4 + i * nBytes;
      int res = 0;
      // Each value is little-endian: byte j holds bits 8j to 8j+7.
      for (int j = nBytes - 1; j >= 0; j--) {
        res |= (data[pos + j] & 0xFF) << 8 * j;
      }
      values[i] = res;
    }
    // Verify that each value represents a number in the range from 0 to length - 1
    boolean[] used = new boolean[length];
    for (int x : values) {
      // Every number 0..length-1 must appear exactly once, so duplicates and out-of-range values
      // are rejected.
      if (x < 0 || x >= length || used[x]) {
        throw new IllegalArgumentException("invalid encoding");
      }
      used[x] = true;
    }
  }

  /**
   * Encodes the values into compressed form.
   *
   * @return encoded data
   */
  public final byte[] encode() {
    // Write each value as integer of nBytes
    final int nBytes = numBytes(values.length - 1);
    byte[] res = new byte[4 + values.length * nBytes];
    AppUtils2.writeIntLe(values.length, 0, res);
    for (int i = 0; i < values.length; i++) {
      int pos = 4 + i * nBytes;
      int value = values[i];
      for (int j = nBytes - 1; j >= 0; j--) {
        res[pos + j] = (byte) (value >>> 8 * j);
      }
    }
    return res;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof IntArrayCodec)) {
      return false;
    }
    IntArrayCodec other = (IntArrayCodec) obj;
    return AppUtils4.arraysEqual(
        values,
        other.values);
  }

  @Override
  public final int hashCode() {
    return SystemUtils.hashIntArray(values);
  }

  @Override
  public final String toString() {
    // Reading values[0] relies on the constructor's guarantee of at least one value.
    String s = "[" + values[0];
    for (int i = 1; i < values.length; i++) {
      s = GlLogger.r(s, ", ").append(values[i]).toString();
    }
    return MiscUtils2.joinTwo(s, "]");
  }

  /**
   * Returns the bytes needed for |n|, with a minimum of 1. For example, 255 needs 1 and 256 needs
   * 2.
   */
  private static int numBytes(int n) {
    if (n == 0) {
      return 1;
    }
    if (n < 0) {
      n = -n;
    }
    int ans = 0;
    while (n > 0) {
      n >>>= 8;
      ans++;
    }
    return ans;
  }
}
