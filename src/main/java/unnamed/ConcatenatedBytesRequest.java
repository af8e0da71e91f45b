/*
 * Holds one byte array made by joining five byte arrays in order, and passes the auth type and
 * true to TypedHolder.
 */
package unnamed;

public final class ConcatenatedBytesRequest extends TypedHolder {
    public final byte[] data;

    // Joins the five parts in order into one array.
    public ConcatenatedBytesRequest(AuthType authType, byte[] first, byte[] second, byte[] third, byte[] fourth,
            byte[] fifth) {
        super(authType, true);
        // The length is the sum of the five lengths. For example, lengths 2, 0, 3, 1 and 4 give
        // 10, and the fifth part starts at offset 6.
        data = new byte[first.length + second.length + third.length + fourth.length + fifth.length];
        // The offset moves past each part after it is copied, so the parts sit back to back with
        // no gaps.
        int offset = 0;
        System.arraycopy(first, 0, data, offset, first.length);
        offset = offset + first.length;
        System.arraycopy(second, 0, data, offset, second.length);
        offset = offset + second.length;
        System.arraycopy(third, 0, data, offset, third.length);
        offset = offset + third.length;
        System.arraycopy(fourth, 0, data, offset, fourth.length);
        offset = offset + fourth.length;
        System.arraycopy(fifth, 0, data, offset, fifth.length);
    }
}
