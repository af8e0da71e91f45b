/*
 * Wraps a key-usage ASN.1 bit string. It encodes as that bit string unchanged and prints its
 * content bytes as a hex value.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public final class KeyUsageExtension extends ASN1Object {
    public ASN1BitString keyUsage;

    @Override // org.bouncycastle.asn1.ASN1Object
    public final ASN1Primitive toASN1Primitive() {
        return this.keyUsage;
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        String hexString;
        byte[] bytes = this.keyUsage.getBytes();
        // With a single byte, just that byte is printed. For example, 0x80 prints as KeyUsage:
        // 0x80.
        if (bytes.length == 1) {
            sb = new StringBuilder("KeyUsage: 0x");
            hexString = Integer.toHexString(bytes[0] & 255);
        } else {
            sb = new StringBuilder("KeyUsage: 0x");
            // The first byte supplies the low 8 bits and the second byte the high 8. For example,
            // bytes 0x86, 0x01 give 0x186. Any bytes after the second are ignored.
            hexString = Integer.toHexString((bytes[0] & 255) | ((bytes[1] & 255) << 8));
        }
        sb.append(hexString);
        return sb.toString();
    }
}
