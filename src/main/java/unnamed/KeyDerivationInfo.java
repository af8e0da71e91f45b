/*
 * Reads and writes an ASN.1 sequence of salt, iteration count, optional key length and optional
 * PRF, the layout of PKCS #5 PBKDF2 parameters. Parsing tells the optional fields apart by type:
 * an INTEGER after the count is the key length, and anything after that is the PRF. Encoding drops
 * a missing key length and a PRF equal to the HMAC-SHA1 default. Decoding such output therefore
 * gives a null PRF rather than the default.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

// Key derivation parameters: salt, iteration count, optional key length and PRF
public final class KeyDerivationInfo extends ASN1Object {

    // Default PRF; it is left out of the encoding
    public static final AlgorithmIdentifier defaultPrf = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_hmacWithSHA1, DERNull.INSTANCE);

    public final ASN1OctetString salt;
    public final ASN1Integer iterationCount;
    /**
     * Null when absent, either because it was parsed that way or because it was built with a
     * length of zero or less.
     */
    public final ASN1Integer keyLength;
    public final AlgorithmIdentifier prfAlgorithm;

    public KeyDerivationInfo(ASN1Sequence sequence) {
        Enumeration e = sequence.getObjects();

        // Fewer than two elements makes nextElement throw NoSuchElementException; other element
        // types fail the casts.
        this.salt = (ASN1OctetString) e.nextElement();
        this.iterationCount = (ASN1Integer) e.nextElement();

        if (e.hasMoreElements()) {
            Object next = e.nextElement();

            // Example: the sequence (salt, 2048, AlgorithmIdentifier) has no INTEGER here, so
            // keyLength stays null and the identifier becomes the PRF.
            if (next instanceof ASN1Integer) {
                this.keyLength = ASN1Integer.getInstance(next);

                if (e.hasMoreElements())
                    next = e.nextElement();
                else
                    next = null;
            } else {
                this.keyLength = null;
            }

            if (next != null)
                this.prfAlgorithm = AlgorithmIdentifier.getInstance(next);
            else
                this.prfAlgorithm = null;
        } else {
            this.keyLength = null;
            this.prfAlgorithm = null;
        }
    }

    public KeyDerivationInfo(byte[] salt, int iterationCount, int keyLength, AlgorithmIdentifier prf) {
        this.salt = new DEROctetString(SystemUtils.cloneBytes(salt));
        this.iterationCount = new ASN1Integer(iterationCount);
        this.keyLength = (keyLength > 0) ? new ASN1Integer(keyLength) : null;
        this.prfAlgorithm = prf;
    }

    /**
     * Null maps to null, and an existing instance is returned as is; anything else must convert to
     * a sequence.
     */
    public static KeyDerivationInfo getInstance(Object o) {
        if (o instanceof KeyDerivationInfo)
            return (KeyDerivationInfo) o;
        if (o != null)
            return new KeyDerivationInfo(ASN1Sequence.getInstance(o));
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(this.salt);
        v.add(this.iterationCount);

        if (this.keyLength != null)
            v.add(this.keyLength);

        if (this.prfAlgorithm != null) {
            if (!this.prfAlgorithm.equals((Object) defaultPrf))
                v.add(this.prfAlgorithm);
        }

        DERSequence sequence = new DERSequence(v);
        return sequence;
    }

    /**
     * Yields the salt octets, not derived key material, passed through cloneBytes.
     */
    public final byte[] getKeyBytes() {
        return SystemUtils.cloneBytes(this.salt.getOctets());
    }
}
