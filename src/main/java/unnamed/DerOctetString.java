/*
 * Wraps a byte array as an ASN.1 primitive object. The hex text of the bytes serves as its name.
 * Content decides hashing and equality. Encoding writes the raw bytes with a fixed identifier.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class DerOctetString extends Asn1Object implements NamedValue {
    public static final ImplicitTagConverter TYPE = new ImplicitTagConverter(DerOctetString.class, 23);
    /**
     * Holds the array passed to the constructor. Changing that array afterwards changes this
     * object's hash, equality and encoding.
     */
    public final byte[] bytes;

    public DerOctetString(byte[] content) {
        this.bytes = content;
    }

    @Override
    public final String getName2() {
        return HexUtils.encode(bytes);
    }

    @Override
    public final int hashCode() {
        return SystemUtils.hashByteArray(this.bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Object other) {
        // Only another DerOctetString can be equal. Two of them are equal when their arrays hold
        // the same bytes in the same order, even if they are different array objects.
        if (!(other instanceof DerOctetString)) {
            return false;
        }
        byte[] otherBytes = ((DerOctetString) other).bytes;
        return Arrays.equals(this.bytes, otherBytes);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean derEncode) throws IOException {
        // The derEncode flag is passed through to the stream, and encodedLength uses the same
        // flag, so both describe the same form of encoding.
        out.writeEncoded(this.bytes, 21, derEncode);
    }

    @Override
    public final boolean isConstructed() {
        // Always primitive: the content is written as raw bytes with no nested objects.
        return false;
    }

    @Override 
    public final int encodedLength(boolean derEncode) {
        return Asn1OutputStream.getLengthOfEncoding(this.bytes.length, derEncode);
    }
}
