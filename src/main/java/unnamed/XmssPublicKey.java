/*
 * Wraps XMSS public key parameters as a java.security.PublicKey whose encoded form is X.509 key
 * info. keyObject holds the key, and params holds the element derived from its digest. Both fields
 * are transient and are rebuilt from the encoded bytes during deserialization, and equals and
 * hashCode combine params with keyObject's encoding.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssPublicKey implements PublicKey {
    private static final long serialVersionUID = -5617456225328969766L;
    public transient XmssKeyParams keyObject;
    public transient Asn1Element params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // Parses the bytes from writeObject as public key info and builds the key from it. params
        // is then derived from that key's digest, so the two fields stay consistent.
        XmssKeyParams keyParams = (XmssKeyParams) KeyParamsFactory.createKey(PublicKeyInfo.getInstance((byte[]) objectInputStream.readObject()));
        this.keyObject = keyParams;
        this.params = Entities2.toElement(keyParams.digest);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPublicKey) {
            XmssPublicKey xmssPublicKey = (XmssPublicKey) obj;
            try {
                // getEncoded() does not declare IOException but may still throw it
                if (false) {
                    throw (IOException) null;
                }
                // Keys are equal only if their params match by isEqualTo and their keyObject
                // encodings match byte for byte. An IOException makes them unequal.
                return this.params.isEqualTo(xmssPublicKey.params) && Arrays.equals(this.keyObject.getEncoded(), xmssPublicKey.keyObject.getEncoded());
            } catch (IOException unused) {
                return false;
            }
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            // Converts keyObject to public key info and encodes it, returning null if that throws
            // IOException.
            return CommonUtils4.convertToKeyInfo(this.keyObject).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        try {
            // getEncoded() does not declare IOException but may still throw it
            if (false) {
                throw (IOException) null;
            }
            // Adds params.identifier's hash to 37 times the encoding's hash. If encoding fails,
            // only the identifier's hash is used.
            return this.params.identifier.hashCode() + SystemUtils.hashByteArray(this.keyObject.getEncoded()) * 37;
        } catch (IOException unused) {
            return this.params.identifier.hashCode();
        }
    }
}
