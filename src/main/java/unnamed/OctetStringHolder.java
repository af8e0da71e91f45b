package unnamed;

public final class OctetStringHolder extends AbstractDerEncodable {
    public byte[] octets;

    public OctetStringHolder() {
    }

    /**
     * Returns the argument itself when it is an OctetStringSource; other non-null input must be a
     * sequence whose first element is an octet string; null gives null.
     */
    public static OctetStringHolder getInstance(Asn1Object2 asn1Object2) {
        if (asn1Object2 instanceof OctetStringSource) {
            return (OctetStringHolder) asn1Object2;
        }
        if (asn1Object2 != null) {
            Asn1Reader reader = Asn1Reader.getInstance(asn1Object2);
            OctetStringHolder octetStringHolder = new OctetStringHolder();
            octetStringHolder.octets = SystemUtils.cloneBytes(Asn1OctetString.getInstance(reader.getObjectAt(0)).octets);
            return octetStringHolder;
        }
        return null;
    }

    @Override // unnamed.AbstractDerEncodable
    public final Asn1Object toAsn1Primitive() {
        // Encodes the octets as a sequence with a single field.
        AsnVector asnVector = new AsnVector(0, (byte) 0);
        asnVector.add(new ByteArrayField(this.octets, 0));
        Asn1SequenceWriter asn1SequenceWriter = new Asn1SequenceWriter(asnVector, 0);
        asn1SequenceWriter.bodyLength = -1;
        return asn1SequenceWriter;
    }

    public OctetStringHolder(byte[] bArr) {
        this.octets = bArr;
    }
}
