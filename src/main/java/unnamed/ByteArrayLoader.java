/*
 * Supplies a byte array for a requested size in bytes.
 */
package unnamed;

public interface ByteArrayLoader {
    byte[] loadBytes(long sizeBytes);
}
