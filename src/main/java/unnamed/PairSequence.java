package unnamed;

import java.util.Enumeration;

/**
 * Two optional members, encoded under explicit context tags [0] and [1]. Either one may be absent.
 */
public final class PairSequence extends AbstractDerEncodable {
    public CertificateSequence first;
    public CertificateSequence second;

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Members are added in tag order, 0 then 1. An absent member is left out, not encoded as
        // empty.
        AsnVector asnEncodableVector = new AsnVector(2);
        if (this.first != null) {
            asnEncodableVector.add(new ExplicitTaggedObject(true, 0, this.first));
        }
        if (this.second != null) {
            asnEncodableVector.add(new ExplicitTaggedObject(true, 1, this.second));
        }
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(asnEncodableVector, 0);
        sequence.bodyLength = -1;
        return sequence;
    }

    /**
     * Accepts only a sequence of one or two tagged members with tag 0 or 1. Any other size, tag or
     * object type throws. If a tag is repeated, the later member overwrites the earlier one.
     */
    public static PairSequence getInstance(Asn1Object obj) {
        if (obj != null) {
            if (obj instanceof Asn1Reader) {
                Asn1Reader asn1Sequence = (Asn1Reader) obj;
                PairSequence ambiguityInfo = new PairSequence();
                if (asn1Sequence.size() == 1 || asn1Sequence.size() == 2) {
                    Enumeration objects = asn1Sequence.getObjects();
                    while (objects.hasMoreElements()) {
                        TaggedAsn1Object tagged = TaggedAsn1Object.fromObject(objects.nextElement());
                        int tagNo = tagged.tagNo;
                        Asn1TypeDescriptor type = Asn1Reader.TYPE;
                        if (tagNo == 0) {
                            ambiguityInfo.first = CertificateSequence.fromObject((Asn1Reader) type.decodeContextSpecific(tagged, true));
                        } else if (tagNo == 1) {
                            ambiguityInfo.second = CertificateSequence.fromObject((Asn1Reader) type.decodeContextSpecific(tagged, true));
                        } else {
                            throw new IllegalArgumentException("Bad tag number: " + tagged.tagNo);
                        }
                    }
                    return ambiguityInfo;
                }
                throw new IllegalArgumentException(MiscUtils.appendSize(asn1Sequence, new StringBuilder("Bad sequence size: ")));
            }
            throw new IllegalArgumentException("illegal object in getInstance: ".concat(obj.getClass().getName()));
        }
        // obj is null on this path, so this returns null.
        return (PairSequence) (Object) obj;
    }
}
