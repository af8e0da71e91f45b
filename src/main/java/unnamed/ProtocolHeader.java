package unnamed;

/**
 * DER form is a sequence of version, major, minor and params, in that order.
 */
public final class ProtocolHeader extends AbstractDerEncodable {
    public final AsnInteger version;
    public final AsnAlgorithmId params;
    public final int major;
    public final int minor;

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Order must stay in step with the reader constructor, which reads these at indices 0 to
        // 3.
        AsnVector v = new AsnVector(0, (byte)0);
        v.add(this.version);
        v.add(new AsnInteger(this.major));
        v.add(new AsnInteger(this.minor));
        v.add(this.params);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public ProtocolHeader(int major, int minor, AsnAlgorithmId algorithmId) {
        // Headers built from values always carry version 0.
        this.version = new AsnInteger(0L);
        this.major = major;
        this.minor = minor;
        this.params = algorithmId;
    }

    /**
     * Returns the same object if it is already a header, parses any other non-null input, and maps
     * null to null.
     */
    public static ProtocolHeader getInstance(Object obj) {
        if (obj instanceof ProtocolHeader) {
            return (ProtocolHeader)obj;
        }
        if (obj != null) {
            return new ProtocolHeader(Asn1Reader.getInstance(obj));
        }
        return null;
    }

    public ProtocolHeader(Asn1Reader reader) {
        this.version = AsnInteger.getInstance(reader.getObjectAt(0));
        this.major = AsnInteger.getInstance(reader.getObjectAt(1)).intValue();
        this.minor = AsnInteger.getInstance(reader.getObjectAt(2)).intValue();
        this.params = AsnAlgorithmId.getInstance(reader.getObjectAt(3));
    }
}
