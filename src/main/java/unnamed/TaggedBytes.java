/*
 * Byte-array value that also carries an int tag fixed at construction.
 */
package unnamed;

public final class TaggedBytes extends ByteArrayValue {
    public final int tag;

    public TaggedBytes(byte[] bytes, int tag) {
        super(bytes);
        this.tag = tag;
    }
}
