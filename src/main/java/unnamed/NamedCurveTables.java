/*
 * Fills three static lookup tables once, when the class loads, for the single curve FRP256v1. A
 * normalized name maps to the curve identifier, and that identifier maps to its parameters and
 * display name.
 */
package unnamed;

import java.util.Hashtable;

public abstract class NamedCurveTables {
    public static final Hashtable curvesByName;
    public static final Hashtable paramsByCurve;
    public static final Hashtable namesByCurve;

    static {
        CurveParams params = new CurveParams(0);

        curvesByName = new Hashtable();
        paramsByCurve = new Hashtable();
        namesByCurve = new Hashtable();

        Asn1Element frp256v1 = NamedCurveOids.frp256v1;

        curvesByName.put(HexUtils.normalizeName("FRP256v1"), frp256v1);
        namesByCurve.put(frp256v1, "FRP256v1");

        paramsByCurve.put(frp256v1, params);
    }

}
