/*
 * Parses a three-element ASN.1 sequence into a certificate made of a to-be-signed structure, a
 * signature algorithm identifier and a signature bit string, and writes those three back out as a
 * DER sequence. getInstance either reuses an already-typed TbsCertificateStructure at position 0
 * or builds one field by field. It walks the inner sequence with a running offset, so an optional
 * leading version shifts every later field by one. Validity, unique identifier and extensions are
 * decoded inline during that walk.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Time;

/**
 * 证书。<br>
 */
public final class Certificate2 extends ASN1Object {
    /**
     * 证书内容声明。
     */
    public TbsCertificateStructure tbsCertificate;

    /**
     * 证书内容签名算法。
     */
    public AlgorithmIdentifier signatureAlgorithm;

    /**
     * 证书内容签名值。
     */
    public ASN1BitString signatureValue;

    /**
     * 读取一个信息块并创建其代表的对象。
     *
     * @param obj 由三个元素组成的序列
     * @return Certificate，obj为null时返回null
     */
    public static Certificate2 getInstance(ASN1Primitive obj) {
        // A null input yields null rather than an exception, so callers must check the result
        // before using it.
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        Certificate2 certificate = new Certificate2();
        // Exactly three elements are required; any other count throws before any field is filled,
        // and the new object is dropped.
        if (sequence.size() != 3) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        ASN1Encodable asn1Object2 = sequence.getObjectAt(0);
        if (asn1Object2 instanceof TbsCertificateStructure) {
            certificate.tbsCertificate = (TbsCertificateStructure) asn1Object2;
        } else if (asn1Object2 != null) {
            ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(asn1Object2);
            TbsCertificateStructure tbsCertificateStructure = new TbsCertificateStructure();
            // Six fields are mandatory, with an optional version before them and up to two
            // optional fields after them. So 6 elements means no version and no extras, while 9
            // means a version plus two extras.
            if (asn1Sequence.size() < 6 || asn1Sequence.size() > 9) {
                throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
            }
            // 第一个元素为可选的版本号，缺省时为0
            int offset = 0;
            // The version test looks at index 0 directly; when it matches, offset becomes 1. For
            // an 8-element sequence with a version, the six mandatory fields sit at 1 to 6 and
            // only index 7 is left for the trailing loop.
            if (asn1Sequence.getObjectAt(0) instanceof ASN1Integer) {
                tbsCertificateStructure.version = ASN1Integer.getInstance(asn1Sequence.getObjectAt(offset++));
            } else {
                tbsCertificateStructure.version = new ASN1Integer(0L);
            }
            // These reads, then validity and attributes, must stay in this order because each one
            // takes the next position through offset++.
            tbsCertificateStructure.selectorData = CertSelectorData.getInstance(asn1Sequence.getObjectAt(offset++));
            tbsCertificateStructure.issuerInfo = IssuerInfo.getInstance(asn1Sequence.getObjectAt(offset++));
            tbsCertificateStructure.signature = AlgorithmIdentifier.getInstance(asn1Sequence.getObjectAt(offset++));
            tbsCertificateStructure.serialNumber = ASN1Integer.getInstance(asn1Sequence.getObjectAt(offset++));
            ASN1Encodable subAsn = asn1Sequence.getObjectAt(offset++);
            ValidityPeriod s;
            // Validity may already be typed, or else must be a sequence of exactly two Time values
            // read as notBefore then notAfter; a null element leaves validity null.
            if (subAsn instanceof ValidityPeriod) {
                s = (ValidityPeriod) subAsn;
            } else if (subAsn != null) {
                ASN1Sequence a1 = ASN1Sequence.getInstance(subAsn);
                s = new ValidityPeriod();
                if (a1.size() != 2) {
                    throw new IllegalArgumentException("Bad sequence size: " + a1.size());
                }
                s.notBefore = Time.getInstance(a1.getObjectAt(0));
                s.notAfter = Time.getInstance(a1.getObjectAt(1));
            } else {
                s = null;
            }
            tbsCertificateStructure.validityPeriod = s;
            // Attributes must be a sequence; ASN1Sequence.getInstance throws for any other
            // element.
            tbsCertificateStructure.attributes = ASN1Sequence.getInstance(asn1Sequence.getObjectAt(offset++));
            inner:
            for (int i = offset; i < asn1Sequence.size(); i++) {
                ASN1Encodable tObject = asn1Sequence.getObjectAt(i);
                if (tObject instanceof ASN1BitString) {
                    tbsCertificateStructure.uniqueId = ASN1BitString.getInstance(asn1Sequence.getObjectAt(i));
                    continue inner;
                }
                if (tObject instanceof ASN1Sequence || tObject instanceof Extensions) {
                    tbsCertificateStructure.extensions = Extensions.fromObject(asn1Sequence.getObjectAt(i));
                }
            }
            certificate.tbsCertificate = tbsCertificateStructure;
        }
        // The outer algorithm and signature are read whichever branch filled the first field; if
        // element 0 was null, tbsCertificate stays null.
        certificate.signatureAlgorithm = AlgorithmIdentifier.getInstance(sequence.getObjectAt(1));
        certificate.signatureValue = ASN1BitString.getInstance(sequence.getObjectAt(2));
        return certificate;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Fields are added in the same order getInstance reads them: to-be-signed part, algorithm,
        // signature.
        ASN1EncodableVector v = new ASN1EncodableVector(3);
        v.add(this.tbsCertificate);
        v.add(this.signatureAlgorithm);
        v.add(this.signatureValue);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
