/*
 * Represents a SPHINCS-256 private key for the Java security API. The live state is three
 * transient fields built from a PKCS#8 key-info encoding, so Java serialization writes only the
 * encoded bytes and rebuilds the fields from them. Equality and hashing use the algorithm
 * parameters and a copy of the key bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class Sphincs256PrivateKey implements PrivateKey, Key {

    private static final long serialVersionUID = 1L ;
    /**
     * Transient, like the other two fields, so default serialization skips them and readObject
     * must rebuild them.
     */
    public transient Asn1Element algorithmParams ;
    public transient SphincsPrivateKeyParams publicKeyParams ;
    public transient Asn1AttributeSet keyInfo ;

    @Override
    public final boolean equals(Object paramObject) {
        boolean z ;
        if (paramObject == this) {
            return true ;
        }
        if (paramObject instanceof Sphincs256PrivateKey) {
            Sphincs256PrivateKey sphincs256PrivateKey = (Sphincs256PrivateKey) paramObject ;
            // Equal only to another instance with matching algorithm parameters by isSameAs and
            // identical key bytes; anything of another type is unequal.
            if (this.algorithmParams.isSameAs(sphincs256PrivateKey.algorithmParams) && Arrays.equals (SystemUtils.cloneBytes (this.publicKeyParams.keyData ) , SystemUtils.cloneBytes (sphincs256PrivateKey.publicKeyParams.keyData ) ) ) {
                z = true ;
            } else {
                z = false ;
            }
            return z ;
        }
        return false ;
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS-256" ;
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Builds a key-info structure from the key parameters and attributes and encodes it;
            // an IOException during encoding yields null.
            return CertificateMatcher.toKeyInfo (this.publicKeyParams , this.keyInfo ).getEncoded () ;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8" ;
    }

    @Override
    public final int hashCode() {
        // Combines the key-byte hash times 37 with the algorithm id's hash.
        return SystemUtils.hashByteArray (SystemUtils.cloneBytes (this.publicKeyParams.keyData ) ) * 37 + this.algorithmParams.id.hashCode () ;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // Reads the default fields first, then the single encoded byte array that writeObject
        // wrote after them, so the two methods must keep the same order.
        objectInputStream.defaultReadObject () ;
        EncodedKeyInfo privateKeyInfo = EncodedKeyInfo.parse ((byte[]) objectInputStream.readObject () ) ;
        this.keyInfo = privateKeyInfo.attributes ;
        // The algorithm parameters come from the tree digest named in the parsed key's algorithm
        // parameters.
        this.algorithmParams = SphincsTreeParams.fromObject (privateKeyInfo.privateKeyAlgorithm.parameters ).treeDigest.algorithm ;
        this.publicKeyParams = (SphincsPrivateKeyParams) ByteUtils.createKeyParameters (privateKeyInfo ) ;
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject () ;
        // Only the encoded key bytes are written after the default fields; readObject parses them
        // back.
        objectOutputStream.writeObject (getEncoded () ) ;
    }
}
