/*
 * Identifies a key or certificate either by an issuer name with a serial number, or by a digest,
 * and tests candidates against it. isEqualTo accepts a certificate holder or a raw byte array. For
 * a holder, a set serial number decides the match. Otherwise the digest is compared with the
 * holder's extension octets, or with a SHA-1 computed in place over the DER encoding of the
 * certificate info's encodable. equals and hashCode treat null fields as values of their own.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x500.X500Name;

public final class SignedKeyReference implements Matchable {
    public final X500Name algorithmId;

    public final BigInteger serialNumber;

    public final byte[] digest;

    public SignedKeyReference(X500Name algorithmId, BigInteger serialNumber, byte[] digest) {
        this.algorithmId = algorithmId;
        this.serialNumber = serialNumber;
        this.digest = digest;
    }

    @Override
    public final Object clone() {
        // The copy is handed the same digest array, so the original and the copy share it.
        return new SignedKeyReference(this.algorithmId, this.serialNumber, this.digest);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SignedKeyReference)) {
            return false;
        }
        SignedKeyReference otherReference = (SignedKeyReference) other;
        // Two null digests are equal under Arrays.equals. The other two fields match when both are
        // null or equal.
        return Arrays.equals(this.digest, otherReference.digest) && (this.serialNumber != null ? this.serialNumber.equals(otherReference.serialNumber) : otherReference.serialNumber == null) && (this.algorithmId != null ? this.algorithmId.equals(otherReference.algorithmId) : otherReference.algorithmId == null);
    }

    @Override
    public final int hashCode() {
        // The parts are combined by XOR, and a null part contributes nothing.
        int result = SystemUtils.hashByteArray(this.digest);
        if (this.serialNumber != null) {
            result ^= this.serialNumber.hashCode();
        }
        if (this.algorithmId != null) {
            result ^= this.algorithmId.hashCode();
        }
        return result;
    }

    @Override
    public final boolean isEqualTo(Object match) {
        if (match instanceof CertificateHolder) {
            Extension ext;
            CertificateHolder certHolder = (CertificateHolder) match;

            // When a serial number is set, the digest is ignored and only the name and serial
            // decide.
            if (this.serialNumber != null) {
                CertificateInfo info = certHolder.certificate.info;
                return info.algorithmId.equals(this.algorithmId) && info.serial.matchesValue(this.serialNumber);
            }

            // With both serial number and digest null, no holder can match, and control reaches
            // the final false.
            if (this.digest != null) {
                Extensions extensions = certHolder.extensions;
                if (extensions != null) {
                    ext = extensions.getExtension(Extension.OID);
                } else {
                    ext = null;
                }

                if (ext != null) {
                    // The extension value is parsed as an octet string, and its raw bytes are
                    // compared with the stored digest.
                    return Arrays.equals(this.digest, ASN1OctetString.getInstance(ext.getValue()).getOctets());
                } else {
                    // no extension: compare with the SHA-1 of the encoded key
                    ASN1Object cspk = certHolder.certificate.info.encodable;
                    Sha1Digest sha1 = new Sha1Digest();
                    // The buffer holds one 4-byte word, and 80 ints form the message schedule.
                    sha1.buffer = new byte[4];
                    sha1.bufferOffset = 0;
                    sha1.words = new int[80];
                    sha1.reset();
                    byte[] digestBytes = new byte[20];
                    byte[] data;
                    try {
                        data = cspk.getEncoded(ASN1Encoding.DER);
                    } catch (IOException ex) {
                        // If encoding fails, the digest is compared with an empty array, so only
                        // an empty stored digest matches.
                        digestBytes = new byte[0];
                        return Arrays.equals(this.digest, digestBytes);
                    }
                    int length = data.length;
                    int offset = 0;
                    // complete a partly filled word first
                    for (; sha1.bufferOffset != 0 && length > 0; length--) {
                        sha1.update(data[offset]);
                        offset++;
                    }
                    // then whole words
                    while (length > sha1.buffer.length) {
                        sha1.processWord(offset, data);
                        offset += sha1.buffer.length;
                        length -= sha1.buffer.length;
                        // processWord does not count bytes, so the count is advanced here by the
                        // word length.
                        sha1.byteCount += (long) sha1.buffer.length;
                    }
                    for (; length > 0; length--) {
                        sha1.update(data[offset]);
                        offset++;
                    }
                    // The message length in bits is taken before padding, for example 10 bytes
                    // give 80 bits.
                    long bitLength = sha1.byteCount << 3;
                    // Appends the 0x80 padding byte, then zero bytes until the word buffer is
                    // empty again.
                    sha1.update((byte) -128);
                    while (sha1.bufferOffset != 0) {
                        sha1.update((byte) 0);
                    }
                    // The length must be added after padding and before the final block is
                    // processed.
                    sha1.processLength(bitLength);
                    sha1.processBlock();
                    // The five state words are written big-endian into the 20-byte result in order
                    // h1 to h5.
                    FieldElement.writeIntBE(sha1.h1, 0, digestBytes);
                    FieldElement.writeIntBE(sha1.h2, 4, digestBytes);
                    FieldElement.writeIntBE(sha1.h3, 8, digestBytes);
                    FieldElement.writeIntBE(sha1.h4, 12, digestBytes);
                    FieldElement.writeIntBE(sha1.h5, 16, digestBytes);
                    // Resetting leaves the digest object in its initial state after use.
                    sha1.reset();
                    return Arrays.equals(this.digest, digestBytes);
                }
            }
        } else if (match instanceof byte[]) {
            // A raw byte array is compared directly with the stored digest, so a null digest
            // matches only a null array.
            return Arrays.equals(this.digest, (byte[]) match);
        }

        return false;
    }

}
