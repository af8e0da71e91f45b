package unnamed;

/**
 * PolicyInformation ::= SEQUENCE {
 * policyIdentifier CertPolicyId,
 * policyQualifiers SEQUENCE SIZE (1..MAX) OF
 * PolicyQualifierInfo OPTIONAL }
 */
public final class PolicyInformation extends AbstractDerEncodable {

    /**
     * An existing instance or null is returned as is; anything else is read as a sequence of one
     * or two elements.
     */
    public static PolicyInformation getInstance(Object obj) {
        if (obj instanceof PolicyInformation || obj == null)
            return (PolicyInformation) obj;

        PolicyInformation p = new PolicyInformation();
        Asn1Reader seq = Asn1Reader.getInstance(obj);

        // The identifier is required and the qualifiers are optional, so only sizes 1 and 2 are
        // valid; any other size throws.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException(
                    MiscUtils.appendSize(seq, new StringBuilder("Bad sequence size: ")));
        }
        p.policyIdentifier = Asn1Element.getInstance(seq.getObjectAt(0));

        if (seq.size() > 1) {
            p.policyQualifiers = Asn1Reader.getInstance(seq.getObjectAt(1));
        }

        return p;
    }

    public Asn1Element policyIdentifier;
    public Asn1Reader policyQualifiers;

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Capacity 2 covers the identifier plus the optional qualifiers; the qualifiers are
        // written only when present.
        AsnVector v = new AsnVector(2);

        v.add(policyIdentifier);
        if (policyQualifiers != null) {
            v.add(policyQualifiers);
        }

        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Policy information: ");
        buf.append(policyIdentifier);
        if (policyQualifiers != null) {
            StringBuffer p = new StringBuffer();

            // Qualifiers are joined with ", " and no separator precedes the first, e.g. "[a, b]".
            for (int i = 0; i < policyQualifiers.size(); ++i) {
                if (p.length() != 0) {
                    p.append(", ");
                }
                Asn1Encodable element = policyQualifiers.getObjectAt(i);
                PolicyQualifierInfo info;
                // Elements not yet parsed are read here as two-element sequences; a different size
                // throws, so toString itself can fail on malformed data.
                if (element instanceof PolicyQualifierInfo) {
                    info = (PolicyQualifierInfo) element;
                } else if (element != null) {
                    Asn1Reader qualifierSeq = Asn1Reader.getInstance(element);
                    info = new PolicyQualifierInfo();
                    if (qualifierSeq.size() != 2) {
                        throw new IllegalArgumentException(
                                MiscUtils.appendSize(qualifierSeq, new StringBuilder("Bad sequence size: ")));
                    }
                    info.policyQualifierId = Asn1Element.getInstance(qualifierSeq.getObjectAt(0));
                    info.qualifier = qualifierSeq.getObjectAt(1);
                } else {
                    // A null element appends as the text "null" rather than being skipped.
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
