package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;

public final class Asn1Holder extends ASN1Object implements ASN1Encodable {
    public ASN1Primitive value;

    /**
     * With no argument the value is DERNull.INSTANCE.
     */
    public Asn1Holder() {
        this.value = DERNull.INSTANCE;
    }

    /**
     * Null and existing holders are returned as is, and an ASN1Primitive is wrapped. A byte[] is
     * parsed, and a parse failure becomes an IllegalArgumentException carrying the cause. Any
     * other type is rejected.
     */
    public static Asn1Holder getInstance(Object obj) {
        if (obj == null || (obj instanceof Asn1Holder)) {
            return (Asn1Holder) obj;
        }
        if (obj instanceof ASN1Primitive) {
            return new Asn1Holder((ASN1Primitive) obj);
        }
        if (obj instanceof byte[]) {
            try {
                return new Asn1Holder(ASN1Primitive.fromByteArray((byte[]) obj));
            } catch (Exception e) {
                throw new IllegalArgumentException(StringConcat.appendThrowable(e, new StringBuilder("unable to parse encoded data: ")));
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance()");
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this.value;
    }

    public Asn1Holder(Asn1Source asn1Encodable) {
        this.value = null;
        this.value = asn1Encodable.getAsn1Object();
    }

    public Asn1Holder(ASN1Primitive asn1Primitive) {
        this.value = asn1Primitive;
    }

    public Asn1Holder(ASN1ObjectIdentifier value) {
        this.value = value;
    }
}
