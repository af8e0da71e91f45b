/*
 * Base for types that convert themselves to an ASN.1 primitive; equality, hashing and both byte
 * encodings all go through toAsn1Primitive, so subclasses only supply that conversion.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class AbstractDerEncodable implements Asn1Object2, Encodable {
    @Override
    public abstract Asn1Object toAsn1Primitive();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asn1Object2)) {
            return false;
        }
        // Instances of different classes compare equal whenever their primitives do.
        return toAsn1Primitive().isSameOrEqual(((Asn1Object2) obj).toAsn1Primitive());
    }

    @Override
    public byte[] getEncoded() throws IOException {
        byte[] encoded;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Asn1Object primitive = toAsn1Primitive();
        // getClass() throws NullPointerException here if toAsn1Primitive returned null, before any
        // encoding starts.
        primitive.getClass();
        primitive.encode(new Asn1OutputStream(byteArrayOutputStream), true);
        encoded = byteArrayOutputStream.toByteArray();
        return encoded;
    }

    public final byte[] getDerEncoding() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes through encodeTo with the rule name "DER", unlike getEncoded, which writes
        // through an Asn1OutputStream.
        toAsn1Primitive().encodeTo(byteArrayOutputStream, "DER");
        return byteArrayOutputStream.toByteArray();
    }

    public String getName() {
        return toString();
    }

    @Override
    public int hashCode() {
        return toAsn1Primitive().hashCode();
    }
}
