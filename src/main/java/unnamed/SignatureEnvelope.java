/*
 * Holds a signature structure that is read from and written to an ASN.1 sequence: an algorithm
 * block, a tagged choice of parameters, a signature blob, then an optional certificate and
 * optional extensions. fromObject parses positions 0 to 2 in order and settles the optional fields
 * from the sequence length and the tags. toASN1Primitive writes the fields back as a DER sequence,
 * tagging the certificate 0 and the extensions 1, so a sequence with one optional field parses
 * back to the same field.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SignatureEnvelope extends ASN1Object {
    public SignatureAlgorithm algorithm;
    public ParameterWrapper parameters;
    public DerBlob signature;
    public DerBlob certificate;
    public Extensions extensions;

    /**
     * Returns an existing instance unchanged and null for null. Anything else must be a sequence
     * of at least three elements, and elements past index 4 are ignored.
     */
    public static SignatureEnvelope fromObject(ASN1Encodable asn1Object) {
        if (asn1Object instanceof SignatureEnvelope) {
            return ((SignatureEnvelope) asn1Object);
        }

        if (asn1Object != null) {
            SignatureAlgorithm signatureAlgorithm;
            ASN1Sequence sequenceDecoder = ASN1Sequence.getInstance(asn1Object);
            SignatureEnvelope appleCmsSignatureAlgorithm = new SignatureEnvelope();
            ASN1Encodable encodable = sequenceDecoder.getObjectAt(0);
            // The algorithm block is either already decoded or an inner sequence of four
            // positions: an algorithm identifier, two octet strings and an integer. The casts
            // throw if a position holds another type.
            if (encodable instanceof SignatureAlgorithm) {
                signatureAlgorithm = (SignatureAlgorithm) encodable;
            } else if (encodable != null) {
                ASN1Sequence innerSequence = ASN1Sequence.getInstance(encodable);
                signatureAlgorithm = new SignatureAlgorithm();
                signatureAlgorithm.algorithm = AlgorithmIdentifier.getInstance(innerSequence.getObjectAt(0));

                signatureAlgorithm.parameters = (ASN1OctetString) innerSequence.getObjectAt(1);
                signatureAlgorithm.publicKey = (ASN1OctetString) innerSequence.getObjectAt(2);

                signatureAlgorithm.version = (ASN1Integer) innerSequence.getObjectAt(3);
            } else {
                signatureAlgorithm = null;
            }
            appleCmsSignatureAlgorithm.algorithm = signatureAlgorithm;

            ASN1Encodable parametersObject = sequenceDecoder.getObjectAt(1);
            ParameterWrapper parameterWrapper;
            // A ParameterWrapper or null is kept as is, a tagged object is decoded by its tag, and
            // anything else is rejected.
            if (parametersObject != null && !(parametersObject instanceof ParameterWrapper)) {
                if ((parametersObject instanceof ASN1TaggedObject)) {
                    ASN1TaggedObject tagged = (ASN1TaggedObject) parametersObject;
                    ParameterWrapper wrapper = new ParameterWrapper();

                    ASN1Object tmp;

                    // Tags 0 and 2 both decode as a null value with implicit tagging, and tag 1
                    // decodes as a sequence. The wrapper keeps the tag number because the two null
                    // cases are otherwise identical.
                    switch (tagged.getTagNo()) {
                        case 0: {
                            tmp = (NullValue) NullValue.nullType.decodeContextSpecific(tagged, false);
                            break;
                        }
                        case 1: {
                            tmp = AsnParser.fromSequence((ASN1Sequence) ASN1Sequence.getInstance(tagged, false));
                            break;
                        }
                        case 2: {
                            tmp = (NullValue) NullValue.nullType.decodeContextSpecific(tagged, false);
                            break;
                        }
                        default:
                            throw new IllegalArgumentException("Unknown tag encountered: " + DescriptorResolver2.describeTag(tagged.getTagClass(), tagged.getTagNo()));

                    }

                    wrapper.value = tmp;
                    wrapper.tagNo = tagged.getTagNo();
                    parameterWrapper = wrapper;


                } else {
                    throw new IllegalArgumentException("unknown object in factory: " + parametersObject.getClass().getName());
                }

            } else {
                parameterWrapper = (ParameterWrapper) parametersObject;
            }


            appleCmsSignatureAlgorithm.parameters = parameterWrapper;
            appleCmsSignatureAlgorithm.signature = DerBlob.fromObject(sequenceDecoder.getObjectAt(2));
            // With five or more elements both optional fields are present, the certificate at
            // index 3 and the extensions at index 4, each explicitly tagged; their tag numbers are
            // not checked here.
            if (sequenceDecoder.size() > 4) {
                appleCmsSignatureAlgorithm.certificate = (DerBlob) DerBlob.blobDecoder.decodeContextSpecific((ASN1TaggedObject) (sequenceDecoder.getObjectAt(3)), true);
                appleCmsSignatureAlgorithm.extensions = Extensions.fromObject(ASN1Sequence.getInstance((ASN1TaggedObject) (sequenceDecoder.getObjectAt(4)), true));
                return appleCmsSignatureAlgorithm;
            } else if (sequenceDecoder.size() > 3) {
                // The single optional field is told apart by its tag: 0 is the certificate, anything else the extensions
                ASN1TaggedObject optionalField = (ASN1TaggedObject) (sequenceDecoder.getObjectAt(3));
                if (optionalField.getTagNo() == 0) {
                    appleCmsSignatureAlgorithm.certificate = (DerBlob) DerBlob.blobDecoder.decodeContextSpecific(optionalField, true);
                } else {
                    appleCmsSignatureAlgorithm.extensions = Extensions.fromObject((ASN1Sequence) ASN1Sequence.getInstance(optionalField, true));
                }
                return appleCmsSignatureAlgorithm;
            } else {
                // With exactly three elements, the certificate and extensions stay null.
                return appleCmsSignatureAlgorithm;
            }
        } else {
            return null;
        }
    }

    /**
     * The algorithm, parameters and signature must be set, because ASN1EncodableVector refuses
     * null elements; the optional fields are appended only when present.
     */
    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(5);
        vector.add(this.algorithm);
        vector.add(this.parameters);
        vector.add(this.signature);
        if (this.certificate != null) {
            vector.add(new ExplicitTaggedObject(true, 0, this.certificate));
        }
        if (this.extensions != null) {
            vector.add(new ExplicitTaggedObject(true, 1, this.extensions));
        }

        DERSequence writer = new DERSequence(vector);
        return writer;
    }
}
