/*
 * Validates a key against a fixed static table of known OIDs and holds two byte arrays: bytes
 * derived from the matched name and bytes derived from the supplied array.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

public final class CurveParameterSpec
    implements AlgorithmParameterSpec
{

	public static final HashMap CURVE_NAMES = new HashMap();

	static
	{
		CURVE_NAMES.put(y21.g, "E-A");
		CURVE_NAMES.put(y21.h, "E-B");
		CURVE_NAMES.put(y21.i, "E-C");
    	CURVE_NAMES.put(y21.j, "E-D");

        CURVE_NAMES.put(q86.o, "Param-Z");

    }

    /**
     * 构造时传入的字节数组的副本。
     */
    public byte[] encodedKey = null;

    /**
     * 按 OID 对应的名称查得的字节数组。
     */
    public byte[] nameBytes = null;

    /**
     * @param oidCompressed
     *            用于查找名称的 OID。
     * @param keyBytes
     *            要复制保存的字节数组。
     */
    public CurveParameterSpec(y0 oidCompressed, byte[] keyBytes)
    {
    	String name = (String)CURVE_NAMES.get(oidCompressed);
        // Lookup uses HashMap key equality, and any OID not put in the static block is rejected
        // with IllegalArgumentException before either field is set.
        if (name == null)
        {
            throw new IllegalArgumentException(MiscUtils.appendValue("unknown OID: ", oidCompressed));
        }
        this.nameBytes = lm2.e(name);
        this.encodedKey = nv7.f(keyBytes);
    }
}
