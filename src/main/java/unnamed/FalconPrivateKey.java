/*
 * Wraps Falcon private key parameters as a java.security.PrivateKey, with equality and hashing
 * based on the concatenated head, middle and tail byte arrays of keyParams. Java serialization
 * stores the key as its encoded bytes and rebuilds both transient fields from them on reading.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public class FalconPrivateKey implements PrivateKey, Key {
    private static final long serialVersionUID = 1;
    public transient AlgorithmId algId;
    public transient FalconKeyParams keyParams;
    /**
     * Reads back the byte array written by writeObject and parses it as key info. It then restores
     * algId from the info's algorithm and keyParams from ByteUtils.toKeyParams.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        EncodedKeyInfo keyInfo = EncodedKeyInfo.getInstance((byte[]) objectInputStream.readObject());
        this.algId = keyInfo.algorithm;
        this.keyParams = (FalconKeyParams) ByteUtils.toKeyParams(keyInfo);
    }
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }
    public FalconPrivateKey(FalconKeyParams keyParams) {
        this.keyParams = keyParams;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FalconPrivateKey) {
            FalconPrivateKey falconPrivateKey = (FalconPrivateKey) obj;
            byte[] head = this.keyParams.keyHead;
            FalconKeyParams params = this.keyParams;
            byte[] middle = params.keyMiddle;
            byte[] tail = params.keyTail;
            byte[] encoded = SystemUtils.concatBytes3(head, middle, tail);
            FalconKeyParams otherParams = falconPrivateKey.keyParams;
            byte[] otherMiddle = otherParams.keyMiddle;
            byte[] otherTail = otherParams.keyTail;
            return Arrays.equals(encoded, SystemUtils.concatBytes3(otherParams.keyHead, otherMiddle, otherTail));
        }
        return false;
    }
    @Override
    public final String getAlgorithm() {
        return "Falcon";
    }
    @Override
    public final byte[] getEncoded() {
        // Builds key info from keyParams and algId and encodes it. An IOException yields null
        // instead of an exception.
        try {
            return FileUtils3.toKeyInfo(this.keyParams, this.algId).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }
    @Override
    public final String getFormat() {
        return "PKCS#8";
    }
    @Override
    public final int hashCode() {
        byte[] head = this.keyParams.keyHead;
        FalconKeyParams params = this.keyParams;
        byte[] middle = params.keyMiddle;
        byte[] tail = params.keyTail;
        return SystemUtils.hashByteArray(SystemUtils.concatBytes3(head, middle, tail));
    }

    /**
     * Leaves keyParams and algId null, so equals() and hashCode() throw until keyParams is set.
     */
    public FalconPrivateKey() {
    }
}
