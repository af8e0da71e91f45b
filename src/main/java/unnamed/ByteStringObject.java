/*
 * An ASN.1 primitive value over a non-null byte array, compared by content and shown as hex text.
 * encode hands the raw contents to the stream together with the value 25, and encodedLength asks
 * Asn1OutputStream for the length of an encoding of that many content bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteStringObject extends Asn1Object implements NamedValue {
    public static final ImplicitTagConverter converter = new ImplicitTagConverter(ByteStringObject.class, 7);
    public final byte[] contents;

    public ByteStringObject(byte[] bArr) {
        if (bArr == null) {
            throw new NullPointerException("'contents' cannot be null");
        }
        // The array is stored without copying, so later changes the caller makes to it show up in
        // this object and its hash.
        this.contents = bArr;
    }

    @Override
    public final String getString() {
        return HexUtils.fromBytes(this.contents);
    }

    @Override
    public final int hashCode() {
        // The hash follows the array content, which keeps it consistent with asn1Equals comparing
        // arrays with Arrays.equals.
        return SystemUtils.hashByteArray(this.contents);
    }

    @Override
    public final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof ByteStringObject)) {
            return false;
        }
        byte[] bArr = ((ByteStringObject) asn1Object).contents;
        return Arrays.equals(this.contents, bArr);
    }

    @Override
    public final void encode(Asn1OutputStream asn1OutputStream, boolean withTag) throws IOException {
        asn1OutputStream.writeEncoded(this.contents, 25, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return Asn1OutputStream.getLengthOfEncoding(this.contents.length, withTag);
    }
}
