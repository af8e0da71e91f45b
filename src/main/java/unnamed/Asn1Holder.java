package unnamed;

public final class Asn1Holder extends AbstractDerEncodable implements ASN1Encodable {
    public Asn1Object value;

    /**
     * With no argument the value is EmptyOctetString.INSTANCE.
     */
    public Asn1Holder() {
        this.value = EmptyOctetString.INSTANCE;
    }

    /**
     * Null and existing holders are returned as is, and an Asn1Object is wrapped. A byte[] is
     * parsed, and a parse failure becomes an IllegalArgumentException carrying the cause. Any
     * other type is rejected.
     */
    public static Asn1Holder getInstance(Object obj) {
        if (obj == null || (obj instanceof Asn1Holder)) {
            return (Asn1Holder) obj;
        }
        if (obj instanceof Asn1Object) {
            return new Asn1Holder((Asn1Object) obj);
        }
        if (obj instanceof byte[]) {
            try {
                return new Asn1Holder(Asn1Object.fromBytes((byte[]) obj));
            } catch (Exception e) {
                throw new IllegalArgumentException(StringConcat.appendThrowable(e, new StringBuilder("unable to parse encoded data: ")));
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance()");
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        return this.value;
    }

    public Asn1Holder(Asn1Source asn1Encodable) {
        this.value = null;
        this.value = asn1Encodable.getAsn1Object();
    }

    public Asn1Holder(Asn1Object asn1Primitive) {
        this.value = asn1Primitive;
    }

    public Asn1Holder(Asn1Element value) {
        this.value = value;
    }
}
