/*
 * Private key held as a key-info object with a size and data bytes, plus algorithm parameters.
 * Both fields are transient: writeObject stores the PKCS#8 bytes from getEncoded, and readObject
 * parses them back into parameters and key info. Equality, hash and algorithm name come from the
 * size and data bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PkcsPrivateKey implements PrivateKey {
    public transient PayloadFrame keyInfo;
    public transient AlgorithmIdentifier parameters;
    private static final long serialVersionUID = 1;

    /**
     * Reads in the order writeObject wrote: default fields first, then one byte array.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        inputStream.defaultReadObject();
        PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance((byte[]) inputStream.readObject());
        this.parameters = privateKeyInfo.parameters;
        this.keyInfo = (PayloadFrame) ByteUtils.createKey(privateKeyInfo);
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.defaultWriteObject();
        outputStream.writeObject(getEncoded());
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PkcsPrivateKey) {
            PkcsPrivateKey other = (PkcsPrivateKey) o;
            // Keys match when size and data bytes are equal. Parameters are not compared.
            return this.keyInfo.size == other.keyInfo.size && Arrays.equals(SystemUtils.cloneBytes(this.keyInfo.data), SystemUtils.cloneBytes(other.keyInfo.data));
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return AppUtils4.getSecurityCategoryName(this.keyInfo.size);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return FileUtils3.toKeyInfo(this.keyInfo, this.parameters).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null rather than an exception.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.keyInfo.size;
        // Hash of the data bytes times 37, plus size, which stays consistent with equals.
        return (SystemUtils.hashByteArray(SystemUtils.cloneBytes(this.keyInfo.data)) * 37) + i;
    }
}
