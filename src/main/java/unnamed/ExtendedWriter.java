/*
 * Redeclares LongWriter's writeLong, so implementers of this interface must provide it.
 */
package unnamed;

public interface ExtendedWriter extends LongWriter {
    @Override // unnamed.LongWriter
    void writeLong(long value);
}
