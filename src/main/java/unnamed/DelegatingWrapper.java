/*
 * Presents a wrapped encodable as an ASN.1 object by forwarding toASN1Primitive to baseWrapper.
 * The no-argument constructor leaves baseWrapper null, so it must be set before conversion.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class DelegatingWrapper extends ASN1Object implements Asn1ToPrimitiveConvertible {
    public ASN1Object baseWrapper;

    public DelegatingWrapper(WrappedEncodable wrapped) {
        this.baseWrapper = wrapped;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this.baseWrapper.toASN1Primitive();
    }

    public DelegatingWrapper() {
    }
}
