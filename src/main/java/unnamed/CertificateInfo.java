package unnamed;

import java.math.BigInteger;
import java.util.Date;

/**
 * ASN.1 sequence in positional order: version, signature algorithm, notBefore, notAfter,
 * extensions, and an optional issuer name as a sixth element.
 */
public final class CertificateInfo extends AbstractDerEncodable {
    public final BigInteger version;
    public final AsnAlgorithmId signature;
    public final String issuerName;
    public final AsnTime notBefore;
    public final AsnTime notAfter;
    public final ElementSequence extensions;

    public CertificateInfo(AsnAlgorithmId algorithmId, Date date, Date date2, ElementSequence elementSequence) {
        // A certificate built this way is always version 1 and has no issuer name.
        this.version = BigInteger.valueOf(1);
        this.signature = algorithmId;
        // 证书开始时间
        this.notBefore = new AsnDateTime(date);
        // 证书结束时间
        this.notAfter = new AsnDateTime(date2);
        // 证书扩展项序列
        this.extensions = elementSequence;
        this.issuerName = null;
    }

    /**
     * Reads elements 0 to 4 by position. A null extensions element stays null. The issuer name is
     * read only when the sequence has exactly 6 elements.
     */
    public CertificateInfo(Asn1Reader seq) {
        AsnInteger version = AsnInteger.getInstance(seq.getObjectAt(0));
        this.version = version.getValue();
        this.signature = AsnAlgorithmId.getInstance(seq.getObjectAt(1));
        this.notBefore = AsnTime.getInstance(seq.getObjectAt(2));
        this.notAfter = AsnTime.getInstance(seq.getObjectAt(3));
        AsnEncodable extSequence = seq.getObjectAt(4);
        if (extSequence instanceof ElementSequence) {
            this.extensions = (ElementSequence) extSequence;
        } else {
            this.extensions = extSequence != null ? new ElementSequence(Asn1Reader.getInstance(extSequence)) : null;
        }

        if (seq.size() == 6) {
            AsnEncodable issuerSequence = seq.getObjectAt(5);
            this.issuerName = AsnString.getInstance(issuerSequence).getString();
        } else {
            this.issuerName = null;
        }
    }

    public static CertificateInfo fromObject(Object certObj) {
        if (certObj instanceof CertificateInfo) {
            return (CertificateInfo) certObj;
        } else {
            // Null gives null, and an existing instance is returned as is without being copied.
            return certObj != null ? new CertificateInfo(Asn1Reader.getInstance(certObj)) : null;
        }
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // The issuer name is appended only when set. The output therefore has 5 or 6 elements,
        // matching what the parsing constructor accepts.
        AsnVector vector = new AsnVector(6);
        vector.add(new AsnInteger(this.version));
        vector.add(this.signature);
        vector.add(this.notBefore);
        vector.add(this.notAfter);
        vector.add(this.extensions);
        if (this.issuerName != null) {
            vector.add(new AsnString(this.issuerName));
        }

        Asn1SequenceWriter sequence = new Asn1SequenceWriter(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
