/*
 * Holds one of two unrelated sets of values in shared Object and Serializable fields, and variant
 * records which constructor filled them. Variant 0 holds a protocol kind, a version, three string
 * arrays, a string and a level. Variant 1 holds two checked pairs of big integers, two more big
 * integers and a level. Readers must check variant before casting any field.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigInteger;

public final class ApiVersion {
    /**
     * Set to 0 or 1 by the constructors; toString switches on it.
     */
    public final int variant;
    public final Object kind;
    public final Serializable primaryList;
    public final int level;
    public final Serializable sharedH;
    public final Object lastValue;
    public final Object version;
    public final Serializable secondaryList;

    public ApiVersion(BigInteger[] bigIntegerArr, BigInteger[] bigIntegerArr2, BigInteger minModulus, BigInteger modulusP, int i) {
        this.variant = 1;
        requireTwoValues(bigIntegerArr, "v1");
        requireTwoValues(bigIntegerArr2, "v2");
        this.kind = bigIntegerArr[0];
        this.version = bigIntegerArr[1];
        this.primaryList = bigIntegerArr2[0];
        this.secondaryList = bigIntegerArr2[1];
        this.sharedH = minModulus;
        this.lastValue = modulusP;
        this.level = i;
    }

    public ApiVersion(ProtocolKind kind, ProtocolVersion version, String[] strArr, String[] strArr2, String[] strArr3, String str, int i) {
        this.variant = 0;
        CommonUtils3.requireNonNullParameter(kind, "kind");
        this.kind = kind;
        this.version = version;
        this.primaryList = strArr;
        this.secondaryList = strArr2;
        this.sharedH = strArr3;
        this.lastValue = str;
        this.level = i;
    }

    public static void requireTwoValues(BigInteger[] bigIntegerArr, String paramName) {
        // A null array throws NullPointerException on length, not this exception; a length-3 array
        // or a pair like {x, null} fails here.
        if (bigIntegerArr.length == 2 && bigIntegerArr[0] != null && bigIntegerArr[1] != null) {
            return;
        }
        throw new IllegalArgumentException(MiscUtils.concat3("'", paramName, "' must consist of exactly 2 (non-null) values"));
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 0:
                // Only variant 0 stores a typed kind and version, so only it gets this text;
                // variant 1 falls back to Object's identity form.
                return (ProtocolKind) this.kind + " version=" + (ProtocolVersion) this.version;
            default:
                return super.toString();
        }
    }
}
