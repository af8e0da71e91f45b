package unnamed;

public final class CertificateSequence extends AbstractDerEncodable {
    public Asn1Reader sequence;
    public TbsCertificate tbsCert;
    public AsnAlgorithmId sigAlgorithm;
    public Asn1Primitive sigValue;

    /**
     * An existing instance is returned as is, and null gives null. Anything else must be a
     * three-element sequence: TBS certificate, signature algorithm, signature value.
     */
    public static CertificateSequence fromObject(Object sequence) {
        if (sequence instanceof CertificateSequence) {
            return (CertificateSequence) sequence;
        }

        if (sequence != null) {
            Asn1Reader seq = Asn1Reader.getInstance(sequence);
            CertificateSequence certificate = new CertificateSequence();
            certificate.sequence = seq;

            if (seq.size() != 3) {
                throw new IllegalArgumentException("sequence wrong size for a certificate");
            }

            certificate.tbsCert = TbsCertificate.getInstance(seq.getObjectAt(0));
            certificate.sigAlgorithm = AsnAlgorithmId.getInstance(seq.getObjectAt(1));
            certificate.sigValue = Asn1Primitive.getInstance(seq.getObjectAt(2));
            return certificate;
        }

        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Returns the sequence that was parsed, not one rebuilt from the fields.
        return sequence;
    }
}
