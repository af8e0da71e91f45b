/*
 * Wraps a byte array as a primitive ASN.1 value. It encodes the bytes as its content with tag
 * number 18 and reports the matching encoded length from the array length. It compares and hashes
 * by array content, so instances with equal bytes are interchangeable in hashed collections. Both
 * its name and toString give the hex form of the bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayValue2 extends Asn1Object implements NamedValue {
    public static final ImplicitTagConverter TYPE = new ImplicitTagConverter(ByteArrayValue2.class, 11);
    /**
     * Stored by reference without a copy, so changing the array afterwards changes equality, hash
     * and encoding.
     */
    public final byte[] data;

    public ByteArrayValue2(byte[] data) {
        this.data = data;
    }

    @Override
    public final String getName2() {
        return HexUtils.fromBytes(this.data);
    }

    @Override
    public final int hashCode() {
        return SystemUtils.hashByteArray(this.data);
    }

    @Override
    public final boolean asn1Equals(Asn1Object other) {
        // Any other Asn1Object type, and null, compare unequal.
        if (!(other instanceof ByteArrayValue2)) {
            return false;
        }
        return Arrays.equals(this.data, ((ByteArrayValue2) other).data);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeEncoded(this.data, 18, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Computed from the content length alone, consistent with encode writing the array
        // unchanged.
        return Asn1OutputStream.getLengthOfEncoding(this.data.length, withTag);
    }

    @Override
    public final String toString() {
        return HexUtils.fromBytes(this.data);
    }
}
