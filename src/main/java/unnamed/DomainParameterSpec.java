/*
 * Carries elliptic-curve domain parameters as a JCA AlgorithmParameterSpec: curve, group element,
 * order, cofactor and an optional seed. Both constructors normalize the group element before
 * storing it.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class DomainParameterSpec implements AlgorithmParameterSpec {
    public final BigInteger cofactor;
    public final ECCurve curve;
    public final GroupElement domain;
    public final byte[] seed;
    public final BigInteger order;

    /**
     * Short form: the cofactor is fixed at 1, there is no seed, and the CurveParams value is
     * stored in the ECCurve field.
     */
    public DomainParameterSpec(CurveParams curveParams, GroupElement groupElement, BigInteger order) {
        this.curve = curveParams;
        this.domain = groupElement.normalize();
        this.order = order;
        this.cofactor = BigInteger.valueOf(1L);
        this.seed = null;
    }

    public DomainParameterSpec(ECCurve sampleSource, GroupElement groupElement, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = sampleSource;
        this.domain = groupElement.normalize();
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality looks only at the curve and the normalized element, so specs that differ only
        // in order, cofactor or seed compare equal. hashCode uses the same two fields, which keeps
        // it consistent with equals.
        if (!(obj instanceof DomainParameterSpec)) {
            return false;
        }
        DomainParameterSpec domainParameterSpec = (DomainParameterSpec) obj;
        ECCurve sampleSource = domainParameterSpec.curve;
        return this.curve.equals(sampleSource) && this.domain.isEqualTo(domainParameterSpec.domain);
    }

    @Override
    public final int hashCode() {
        return this.domain.hashCode() ^ this.curve.hashCode();
    }
}
