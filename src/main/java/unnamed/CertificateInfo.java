/*
 * Holds the fields of a certificate body as an ASN.1 object, built either from an algorithm, two
 * validity dates and an extension sequence, or parsed from an existing sequence, and encoded back
 * as a DER sequence. The elements have a fixed order: version, algorithm, start time, end time,
 * extensions, then an optional issuer string. The parsing constructor and toASN1Primitive both
 * rely on that order, so changing the layout on one side needs the same change on the other.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Time;

public final class CertificateInfo extends ASN1Object {
    public final BigInteger version;
    public final AlgorithmIdentifier signature;
    public final String issuerName;
    public final Time notBefore;
    public final Time notAfter;
    public final ElementSequence extensions;

    /**
     * Version is fixed at 1 and no issuer is set, so encoding this instance yields five elements.
     */
    public CertificateInfo(AlgorithmIdentifier algorithmId, Date date, Date date2, ElementSequence elementSequence) {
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
     * Reads elements strictly by position. A sixth element, when present, is read as the issuer
     * string, and any elements after that are ignored. Extensions already of type ElementSequence
     * are reused as they are, and any other value is wrapped in a new one.
     */
    public CertificateInfo(ASN1Sequence seq) {
        ASN1Integer version = ASN1Integer.getInstance(seq.getObjectAt(0));
        this.version = version.getValue();
        this.signature = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
        this.notBefore = Time.getInstance(seq.getObjectAt(2));
        this.notAfter = Time.getInstance(seq.getObjectAt(3));
        AsnEncodable extSequence = seq.getObjectAt(4);
        if (extSequence instanceof ElementSequence) {
            this.extensions = (ElementSequence) extSequence;
        } else {
            this.extensions = extSequence != null ? new ElementSequence(ASN1Sequence.getInstance(extSequence)) : null;
        }

        if (seq.size() == 6) {
            AsnEncodable issuerSequence = seq.getObjectAt(5);
            this.issuerName = AsnString.getInstance(issuerSequence).getString();
        } else {
            this.issuerName = null;
        }
    }

    /**
     * Returns an existing instance unchanged and null for null. Any other object is parsed as a
     * sequence through the constructor above.
     */
    public static CertificateInfo fromObject(Object certObj) {
        if (certObj instanceof CertificateInfo) {
            return (CertificateInfo) certObj;
        } else {
            return certObj != null ? new CertificateInfo(ASN1Sequence.getInstance(certObj)) : null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(6);
        vector.add(new ASN1Integer(this.version));
        vector.add(this.signature);
        vector.add(this.notBefore);
        vector.add(this.notAfter);
        vector.add(this.extensions);
        // Writing the issuer only when it is set matches the size check in the parser: five
        // elements mean no issuer, six mean one.
        if (this.issuerName != null) {
            vector.add(new AsnString(this.issuerName));
        }

        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
