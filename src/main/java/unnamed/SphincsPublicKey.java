/*
 * Wraps SPHINCS-256 key material as a Java PublicKey: an algorithm OID plus an EncodedBytesValue
 * that holds the key bytes. Both fields are transient, so Java serialization writes the encoding
 * from getEncoded, and readObject rebuilds both fields by parsing that encoding back. Equality and
 * the hash cover the OID and the key bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SphincsPublicKey implements PublicKey, Key {
    private static final long serialVersionUID = 1;
    public transient ASN1ObjectIdentifier algorithm;
    public transient EncodedBytesValue keyParams;

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        PublicKeyInfo info = PublicKeyInfo.getInstance((byte[]) stream.readObject());
        // The algorithm OID comes from inside the SphincsParameters carried in the key info's
        // algorithm parameters, not from the outer identifier.
        this.algorithm = SphincsParameters.getInstance(info.algorithm.getParameters()).params.value;
        this.keyParams = (EncodedBytesValue) KeyInfoDecoder.decode(info);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other != this) {
            if (other instanceof SphincsPublicKey) {
                SphincsPublicKey otherKey = (SphincsPublicKey) other;
                // Keys match only when both OIDs are equal and the key byte arrays have the same
                // contents.
                if (!this.algorithm.equals(otherKey.algorithm) || !Arrays.equals(SystemUtils.cloneBytes(this.keyParams.bytes), SystemUtils.cloneBytes(otherKey.keyParams.bytes))) {
                    return false;
                }
                return true;
            }
        } else {
            return true;
        }
        result = false;
        return result;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        ASN1Object subjectPublicKeyInfo;
        try {
            NamedKeyParameter baseParams = this.keyParams;
            // A named parameter set goes through the shared converter. Otherwise the key info is
            // built here, nesting the algorithm OID inside SphincsParameters under a fixed outer
            // identifier.
            if (baseParams.name != null) {
                subjectPublicKeyInfo = CommonUtils4.convertToKeyInfo(baseParams);
            } else {
                PublicKeyInfo info = new PublicKeyInfo(new AlgorithmIdentifier(AttributeOids.extensionSubOids, new SphincsParameters(new AlgorithmIdentifier(this.algorithm))), SystemUtils.cloneBytes(this.keyParams.bytes));
                subjectPublicKeyInfo = info;
            }
            return subjectPublicKeyInfo.getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Adds the hash of the OID's dotted string to the key-bytes hash multiplied by 37.
        int algorithmHash = this.algorithm.getId().hashCode();
        return (SystemUtils.hashByteArray(SystemUtils.cloneBytes(this.keyParams.bytes)) * 37) + algorithmHash;
    }
}
