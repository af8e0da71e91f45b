/*
 * Asn1ConstructedBase over a tagged object that needs no conversion for DER: toDer returns the
 * same instance.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;

public final class PrimitiveWrapper extends Asn1ConstructedBase {
    public PrimitiveWrapper(ASN1TaggedObject asn1InputStream) {
        super(asn1InputStream);
    }

    @Override // unnamed.Asn1ConstructedBase
    public final ASN1Primitive toDer() {
        return this;
    }
}
