/*
 * Holds two byte arrays together in final fields; the arrays are kept as passed in, not copied.
 */
package unnamed;

public final class ByteArrayPair {
    public final byte[] first;

    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
