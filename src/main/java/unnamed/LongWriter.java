/*
 * Single-method callback that accepts a long value.
 */
package unnamed;

public interface LongWriter {
    void writeLong(long j);
}
