/*
 * Elliptic-curve domain parameters that also carry a curve name. Every other value is passed
 * straight to the superclass.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

public final class NamedCurveParams extends DomainParameterSpec {
    public final String curveName;

    public NamedCurveParams(String curveName, ECCurve curve,
                     GroupElement domain, BigInteger order, BigInteger cofactor,
                     byte[] seed) {
        super(curve, domain, order, cofactor, seed);
        this.curveName = curveName;
    }

}
