package unnamed;

public final class SequenceBuilder extends AbstractDerEncodable {
    public AsnInteger version;
    public AsnAlgorithmId signatureAlgorithm;
    public ExtensionList issuer;
    public AsnTime notBefore;
    public AsnTime notAfter;
    public Asn1Sequence publicKeyInfo;
    public Extensions extensions;

    /**
     * Order is fixed: version, signature algorithm, issuer and notBefore, then notAfter,
     * publicKeyInfo and extensions. A null version, notAfter, publicKeyInfo or extensions is left
     * out. The other three are added even when null.
     */
    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector asnVector = new AsnVector(7);
        AsnInteger asnInteger = this.version;
        if (asnInteger != null) {
            asnVector.add(asnInteger);
        }
        asnVector.add(this.signatureAlgorithm);
        asnVector.add(this.issuer);
        asnVector.add(this.notBefore);
        AsnTime asnTime = this.notAfter;
        if (asnTime != null) {
            asnVector.add(asnTime);
        }
        Asn1Sequence asn1Sequence = this.publicKeyInfo;
        if (asn1Sequence != null) {
            asnVector.add(asn1Sequence);
        }
        Extensions extensions = this.extensions;
        if (extensions != null) {
            // Extensions are wrapped in a tagged value with tag number 0.
            asnVector.add(new TaggedValue(true, 0, extensions));
        }
        Asn1SequenceWriter asn1SequenceWriter = new Asn1SequenceWriter(asnVector, 0);
        asn1SequenceWriter.encodedLength = -1;
        return asn1SequenceWriter;
    }
}
