/*
 * Pairs a digest OID looked up from the algorithm name with curve parameters chosen by a marker
 * inside that same name.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class SignatureParamSpec implements AlgorithmParameterSpec {

    public final Asn1Element oid;

    public final Asn1Element curve;

    public SignatureParamSpec(String str) {
        Asn1Element digestOid;
        digestOid = OidLookup.find(str);
        // Because the test is indexOf > 0, the marker must appear after the first character. A
        // name containing "12-512" is checked before "12-256", and a name with neither gets the
        // default parameters.
        if (str.indexOf("12-512") > 0) {
            this.curve = Curve2012Oids.params512;
            this.oid = digestOid;
        } else if (str.indexOf("12-256") > 0) {
            this.curve = Curve2012Oids.params256;
            this.oid = digestOid;
        } else {
            this.curve = CurveOids.defaultParams;
            this.oid = digestOid;
        }
    }

}
