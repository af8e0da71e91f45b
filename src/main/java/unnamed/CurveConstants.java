package unnamed;

import org.bouncycastle.math.ec.ECConstants;

import java.math.BigInteger;

/**
 * Small numbers of the curve code. The Koblitz curves have a = 0, and the affine z of their
 * points is 1.
 */
public final class CurveConstants {
    public static final BigInteger ZERO = ECConstants.ZERO;

    public static final BigInteger ONE = ECConstants.ONE;

    /** Coefficient a of secp256k1. */
    public static final BigInteger COEFFICIENT_A = ECConstants.ZERO;

    /** Coefficient a of secp224k1. */
    public static final BigInteger CURVE_A = ECConstants.ZERO;

    /** Coefficient a of secp192k1. */
    public static final BigInteger curveB = ECConstants.ZERO;

    public static final BigInteger AFFINE_Z = ECConstants.ONE;

    public static final BigInteger DEFAULT_VALUE = ECConstants.ONE;

    public static final BigInteger PRESET_Z = ECConstants.ONE;

    public static final BigInteger defaultZ = ECConstants.ONE;

    private CurveConstants() {
    }
}
