/*
 * Closeable sink for typed values; every write method except writeInt also takes an int index.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {

  void writeDouble(double value, int index);

  void writeInt(int value);

  void writeString(int index, String value);

  void writeLong(int index, long value);

  void writeBytes(int index, byte[] value);
}
