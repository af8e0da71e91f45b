/*
 * Represents the ASN.1 PolicyInformation structure of X.509 certificate policies. getInstance
 * parses a one- or two-element sequence into an object identifier and an optional qualifier
 * sequence. toASN1Primitive encodes them back as a DER sequence. toString renders the identifier
 * followed by each qualifier decoded as PolicyQualifierInfo.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * PolicyInformation ::= SEQUENCE {
 * policyIdentifier CertPolicyId,
 * policyQualifiers SEQUENCE SIZE (1..MAX) OF
 * PolicyQualifierInfo OPTIONAL }
 */
public final class PolicyInformation extends ASN1Object {

    public static PolicyInformation getInstance(Object obj) {
        // Null and existing instances are returned unchanged; anything else must convert to an
        // ASN1Sequence.
        if (obj instanceof PolicyInformation || obj == null)
            return (PolicyInformation) obj;

        PolicyInformation p = new PolicyInformation();
        ASN1Sequence seq = ASN1Sequence.getInstance(obj);

        // Only one or two elements are accepted; a three-element sequence, for example, is
        // rejected with its size in the message.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException(
                    MiscUtils.appendSize(seq, new StringBuilder("Bad sequence size: ")));
        }
        p.policyIdentifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));

        if (seq.size() > 1) {
            p.policyQualifiers = ASN1Sequence.getInstance(seq.getObjectAt(1));
        }

        return p;
    }

    public ASN1ObjectIdentifier policyIdentifier;
    public ASN1Sequence policyQualifiers;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The qualifiers are left out when null, which yields a one-element sequence.
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(policyIdentifier);
        if (policyQualifiers != null) {
            v.add(policyQualifiers);
        }

        DERSequence sequence = new DERSequence(v);
        return sequence;
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Policy information: ");
        buf.append(policyIdentifier);
        if (policyQualifiers != null) {
            StringBuffer p = new StringBuffer();

            for (int i = 0; i < policyQualifiers.size(); ++i) {
                // Separators go only between entries, so two qualifiers render as "a, b" with no
                // trailing comma.
                if (p.length() != 0) {
                    p.append(", ");
                }
                ASN1Encodable element = policyQualifiers.getObjectAt(i);
                PolicyQualifierInfo info;
                if (element instanceof PolicyQualifierInfo) {
                    info = (PolicyQualifierInfo) element;
                } else if (element != null) {
                    // A raw element must decode as a two-element sequence of qualifier id and
                    // qualifier; any other size throws, so toString can fail on malformed data.
                    ASN1Sequence qualifierSeq = ASN1Sequence.getInstance(element);
                    info = new PolicyQualifierInfo();
                    if (qualifierSeq.size() != 2) {
                        throw new IllegalArgumentException(
                                MiscUtils.appendSize(qualifierSeq, new StringBuilder("Bad sequence size: ")));
                    }
                    info.policyQualifierId = ASN1ObjectIdentifier.getInstance(qualifierSeq.getObjectAt(0));
                    info.qualifier = qualifierSeq.getObjectAt(1);
                } else {
                    // A null element is appended as the text null.
                    info = null;
                }
                p.append(info);
            }
            buf.append("[");
            buf.append(p);
            buf.append("]");
        }
        return buf.toString();
    }
}
