/*
 * DER form of a GeneralizedTime value: encode writes canonicalBytes under tag 24, and
 * encodedLength sizes that same array, so both always agree. canonicalBytes rebuilds the array on
 * each call. toAsn1Primitive and toDerObject return this object unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

public final class DerGeneralizedTime
extends GeneralizedTime {
    @Override
    public final void encode(Asn1OutputStream asn1OutputStream, boolean withTag) throws IOException {
        asn1OutputStream.writeEncoded(this.canonicalBytes(), 24, withTag);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return Asn1OutputStream.getLengthOfEncoding(this.canonicalBytes().length, withTag);
    }

    public DerGeneralizedTime(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        return this;
    }

    @Override
    public final Asn1Object toDerObject() {
        return this;
    }

    public DerGeneralizedTime(Date date) {
        super(date);
    }

    // Pads missing minutes or seconds with zeros and strips trailing zeros of the fraction
    public final byte[] canonicalBytes() {
        // Only contents whose last byte is 90 are rewritten; any other contents are returned as
        // they are.
        byte[] bytes = this.contents;
        if (bytes[bytes.length - 1] == 90) {
            if (!hasMinutes()) {
                // The final byte is dropped and the five pad bytes are appended, so the result is
                // four bytes longer than the contents.
                byte[] padded = new byte[5 + bytes.length - 1];
                System.arraycopy(bytes, 0, padded, 0, -1 + bytes.length);
                System.arraycopy(HexUtils.toByteArray("0000Z"), 0, padded, -1 + bytes.length, 5);
                return padded;
            }
            if (!hasSeconds()) {
                byte[] padded = new byte[3 + bytes.length - 1];
                System.arraycopy(bytes, 0, padded, 0, -1 + bytes.length);
                System.arraycopy(HexUtils.toByteArray("00Z"), 0, padded, -1 + bytes.length, 3);
                return padded;
            }
            if (hasFractionalSeconds()) {
                // Starts just before the final 90 byte and walks back over trailing 48 bytes; n
                // stays above 0, so index 0 is never examined.
                int n = -2 + bytes.length;
                while (n > 0 && bytes[n] == 48) {
                    --n;
                }
                // If the walk stops on the 46 separator, it is dropped too. Example: length 20
                // with bytes 16 to 18 equal to 48 and byte 15 equal to 46 gives n = 15 and a
                // 16-byte result with 90 at index 15.
                if (bytes[n] == 46) {
                    byte[] trimmed = new byte[n + 1];
                    System.arraycopy(bytes, 0, trimmed, 0, n);
                    trimmed[n] = 90;
                    return trimmed;
                }
                // Otherwise byte n is kept and 90 is appended after it, giving n + 2 bytes.
                byte[] trimmed = new byte[n + 1 + 1];
                System.arraycopy(bytes, 0, trimmed, 0, n + 1);
                trimmed[n + 1] = 90;
                return trimmed;
            }
        }
        return bytes;
    }
}
