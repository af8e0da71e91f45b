/*
 * Encoded key spec that passes its bytes to EncodedKeySpec and reports its format as "RAW".
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public final class RawEncodedKeySpec extends EncodedKeySpec {
    @Override
    public final String getFormat() {
        return "RAW";
    }

    public RawEncodedKeySpec(byte[] bArr) {
        super(bArr);
    }
}
