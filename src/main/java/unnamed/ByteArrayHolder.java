/*
 * Adds a public, freely assignable byte array to TypedHolder, whose constructor receives both
 * arguments unchanged.
 */
package unnamed;

/**
 * Byte array holder
 */
public final class ByteArrayHolder extends TypedHolder {
    public byte[] data;

    public ByteArrayHolder(Object obj, boolean z) {
        super(obj, z);
    }
}
