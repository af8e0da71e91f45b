package unnamed;

import java.math.BigInteger;

public final class NamedCurveParams extends DomainParameterSpec {
    public final String curveName;

    /**
     * The name is stored alongside the parameters and is not checked against them.
     */
    public NamedCurveParams(String curveName, SampleSource curve,
                     GroupElement domain, BigInteger order, BigInteger cofactor,
                     byte[] seed) {
        super(curve, domain, order, cofactor, seed);
        this.curveName = curveName;
    }

}
