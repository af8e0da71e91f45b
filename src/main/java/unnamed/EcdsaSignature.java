package unnamed;

public final class EcdsaSignature extends AbstractDerEncodable {
    public final byte[] rValue;
    public final byte[] sValue;

    /**
     * Index 0 must be the integer 0. r and s follow as octet strings at indexes 1 and 2.
     */
    public EcdsaSignature(Asn1Reader seq) {
        if (!AsnInteger.getInstance(seq.getObjectAt(0)).hasValue(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        this.rValue = SystemUtils.cloneBytes(Asn1OctetString.getInstance((seq.getObjectAt(1))).octets);
        this.sValue = SystemUtils.cloneBytes(Asn1OctetString.getInstance((seq.getObjectAt(2))).octets);
    }

    public EcdsaSignature(byte[] rValue, byte[] sValue) {
        this.rValue = SystemUtils.cloneBytes(rValue);
        this.sValue = SystemUtils.cloneBytes(sValue);
    }

    /**
     * Writes the layout the reading constructor expects: version 0, then r, then s.
     */
    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector v = new AsnVector(0, (byte) 0);
        v.add(new AsnInteger(0L));
        v.add(new ByteArrayField(this.rValue, 0));
        v.add(new ByteArrayField(this.sValue, 0));

        Asn1SequenceWriter writer = new Asn1SequenceWriter(v, 0);
        writer.cachedLength = -1;
        return writer;
    }
}
