package unnamed;

/**
 * The sequence holds algorithm, parameters and signature, then an optional certificate tagged 0
 * and optional extensions tagged 1.
 */
public final class SignatureEnvelope extends AbstractDerEncodable {
    public SignatureAlgorithm algorithm;
    public ParameterWrapper parameters;
    public DerBlob signature;
    public DerBlob certificate;
    public Extensions extensions;

    /**
     * Null input gives null, and an existing instance is returned unchanged. Anything else is read
     * as a sequence.
     */
    public static SignatureEnvelope fromObject(Asn1Object2 asn1Object) {
        if (asn1Object instanceof SignatureEnvelope) {
            return ((SignatureEnvelope) asn1Object);
        }

        if (asn1Object != null) {
            SignatureAlgorithm signatureAlgorithm;
            Asn1Reader sequenceDecoder = Asn1Reader.fromObject(asn1Object);
            SignatureEnvelope appleCmsSignatureAlgorithm = new SignatureEnvelope();
            Asn1Object2 encodable = sequenceDecoder.getObjectAt(0);
            if (encodable instanceof SignatureAlgorithm) {
                signatureAlgorithm = (SignatureAlgorithm) encodable;
            } else if (encodable != null) {
                Asn1Reader innerSequence = Asn1Reader.fromObject(encodable);
                signatureAlgorithm = new SignatureAlgorithm();
                signatureAlgorithm.algorithm = AsnAlgorithmId.fromObject(innerSequence.getObjectAt(0));

                signatureAlgorithm.parameters = (Asn1OctetString) innerSequence.getObjectAt(1);
                signatureAlgorithm.publicKey = (Asn1OctetString) innerSequence.getObjectAt(2);

                signatureAlgorithm.version = (AsnInteger) innerSequence.getObjectAt(3);
            } else {
                signatureAlgorithm = null;
            }
            appleCmsSignatureAlgorithm.algorithm = signatureAlgorithm;

            Asn1Object2 parametersObject = sequenceDecoder.getObjectAt(1);
            ParameterWrapper parameterWrapper;
            // Null or ready-made wrappers pass through unchanged. A tagged object is decoded by
            // its tag. Any other object is rejected.
            if (parametersObject != null && !(parametersObject instanceof ParameterWrapper)) {
                if ((parametersObject instanceof Asn1InputStream)) {
                    Asn1InputStream tagged = (Asn1InputStream) parametersObject;
                    ParameterWrapper wrapper = new ParameterWrapper();

                    AbstractDerEncodable tmp;

                    switch (tagged.tagNo) {
                        // Tags 0 and 2 both carry a null value and tag 1 carries a sequence. Any
                        // other tag throws.
                        case 0: {
                            tmp = (NullValue) NullValue.nullType.decodeContextSpecific(tagged, false);
                            break;
                        }
                        case 1: {
                            tmp = AsnParser.fromSequence((Asn1Reader) Asn1Reader.sequenceDecoder.decodeContextSpecific(tagged, false));
                            break;
                        }
                        case 2: {
                            tmp = (NullValue) NullValue.nullType.decodeContextSpecific(tagged, false);
                            break;
                        }
                        default:
                            throw new IllegalArgumentException("Unknown tag encountered: " + DescriptorResolver2.describeTag(tagged.tagClass, tagged.tagNo));

                    }

                    wrapper.value = tmp;
                    // The tag is kept so the wrapper still records which of the choices it holds.
                    wrapper.tagNo = tagged.tagNo;
                    parameterWrapper = wrapper;


                } else {
                    throw new IllegalArgumentException("unknown object in factory: " + parametersObject.getClass().getName());
                }

            } else {
                parameterWrapper = (ParameterWrapper) parametersObject;
            }


            appleCmsSignatureAlgorithm.parameters = parameterWrapper;
            appleCmsSignatureAlgorithm.signature = DerBlob.fromObject(sequenceDecoder.getObjectAt(2));
            // With five or more elements, element 3 is taken as the certificate and element 4 as
            // the extensions, without checking their tags. Elements past the fifth are ignored.
            if (sequenceDecoder.size() > 4) {
                appleCmsSignatureAlgorithm.certificate = (DerBlob) DerBlob.blobDecoder.decodeContextSpecific((Asn1InputStream) (sequenceDecoder.getObjectAt(3)), true);
                appleCmsSignatureAlgorithm.extensions = Extensions.fromObject(Asn1Reader.fromTagged((Asn1InputStream) (sequenceDecoder.getObjectAt(4)), true));
                return appleCmsSignatureAlgorithm;
            } else if (sequenceDecoder.size() > 3) {
                // The single optional field is told apart by its tag: 0 is the certificate, anything else the extensions
                Asn1InputStream optionalField = (Asn1InputStream) (sequenceDecoder.getObjectAt(3));
                if (optionalField.tagNo == 0) {
                    appleCmsSignatureAlgorithm.certificate = (DerBlob) DerBlob.blobDecoder.decodeContextSpecific(optionalField, true);
                } else {
                    appleCmsSignatureAlgorithm.extensions = Extensions.fromObject((Asn1Reader) Asn1Reader.sequenceDecoder.decodeContextSpecific(optionalField, true));
                }
                return appleCmsSignatureAlgorithm;
            } else {
                return appleCmsSignatureAlgorithm;
            }
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector vector = new AsnVector(5);
        vector.add(this.algorithm);
        vector.add(this.parameters);
        vector.add(this.signature);
        if (this.certificate != null) {
            vector.add(new ExplicitTaggedObject(true, 0, this.certificate));
        }
        if (this.extensions != null) {
            vector.add(new ExplicitTaggedObject(true, 1, this.extensions));
        }

        Asn1SequenceWriter writer = new Asn1SequenceWriter(vector, 0);
        writer.encodedLength = -1;
        return writer;
    }
}
