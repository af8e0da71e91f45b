/*
 * ASN.1 structure made of a version, two integer fields and an AlgorithmIdentifier, encoded as a
 * DER SEQUENCE. toASN1Primitive and the sequence constructor both use element positions 0 to 3 in
 * the same order, so a header round-trips through encoding. getInstance accepts an existing header
 * or anything ASN1Sequence.getInstance can parse.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class ProtocolHeader extends ASN1Object {
    public final ASN1Integer version;
    public final AlgorithmIdentifier params;
    public final int major;
    public final int minor;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The element order written here (version, major, minor, params) must stay in step with
        // the indexes read by the ASN1Sequence constructor.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.version);
        v.add(new ASN1Integer(this.major));
        v.add(new ASN1Integer(this.minor));
        v.add(this.params);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }

    public ProtocolHeader(int major, int minor, AlgorithmIdentifier algorithmId) {
        // Headers built from values always carry version 0; parsed headers keep whatever version
        // the input held.
        this.version = new ASN1Integer(0L);
        this.major = major;
        this.minor = minor;
        this.params = algorithmId;
    }

    /**
     * Returns the argument itself when it is already a header, parses any other non-null object as
     * a sequence, and maps null to null.
     */
    public static ProtocolHeader getInstance(Object obj) {
        if (obj instanceof ProtocolHeader) {
            return (ProtocolHeader)obj;
        }
        if (obj != null) {
            return new ProtocolHeader(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public ProtocolHeader(ASN1Sequence reader) {
        this.version = ASN1Integer.getInstance(reader.getObjectAt(0));
        // intValueExact throws ArithmeticException when the encoded value does not fit in an int,
        // so oversized inputs fail instead of being truncated.
        this.major = ASN1Integer.getInstance(reader.getObjectAt(1)).intValueExact();
        this.minor = ASN1Integer.getInstance(reader.getObjectAt(2)).intValueExact();
        // Index 3 must hold an AlgorithmIdentifier; a sequence with fewer than four elements fails
        // when it is accessed.
        this.params = AlgorithmIdentifier.getInstance(reader.getObjectAt(3));
    }
}
