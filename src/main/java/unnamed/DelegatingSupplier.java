/*
 * ASN.1 object whose primitive encoding comes from one of two sources, the delegate first and the
 * fallback second.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class DelegatingSupplier extends ASN1Object implements PrimitiveEncodable {
    public AsnSource delegate;
    public FallbackSource fallbackSource;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The delegate wins when it is set. Otherwise the fallback source is wrapped in a
        // TaggedPrimitive built with false and 0, even when the fallback is null.
        AsnSource asnSource = this.delegate;
        if (asnSource != null) {
            return asnSource.toASN1Primitive();
        }
        FallbackSource fallbackSource = this.fallbackSource;
        return new TaggedPrimitive(false, 0, fallbackSource);
    }
}
