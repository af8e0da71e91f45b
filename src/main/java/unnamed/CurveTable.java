/*
 * Fills three static lookup tables for two named curves when the class loads, and converts hex
 * strings to unsigned BigIntegers.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

import org.bouncycastle.util.encoders.Hex;

public abstract class CurveTable {
    public static final Hashtable nameToOid;
    public static final Hashtable oidToParams;
    public static final Hashtable oidToName;

    static {
        CurveParameters sm2Params = new CurveParameters(11);
        CurveParameters wapiParams = new CurveParameters(12);
        nameToOid = new Hashtable<Object, Object>();
        oidToParams = new Hashtable<Object, Object>();
        oidToName = new Hashtable<Object, Object>();
        Asn1Element wapiOid = CurveOids.wapip192v1;
        // Name keys are stored after HexUtils.normalize, so a lookup in nameToOid must normalize
        // its key the same way; oidToName and oidToParams are keyed by the identifier element
        // itself.
        nameToOid.put(HexUtils.normalize("wapip192v1"), wapiOid);
        oidToName.put(wapiOid, "wapip192v1");
        oidToParams.put(wapiOid, wapiParams);
        Asn1Element sm2Oid = CurveOids.sm2p256v1;
        nameToOid.put(HexUtils.normalize("sm2p256v1"), sm2Oid);
        oidToName.put(sm2Oid, "sm2p256v1");
        oidToParams.put(sm2Oid, sm2Params);
    }

    public static BigInteger hexToBigInteger(String hexString) {
        // Signum 1 keeps the result non-negative: "ff" gives 255, not -1.
        return new BigInteger(1, Hex.decodeStrict(hexString));
    }

}
