/*
 * Wraps a SessionTask as a Java PrivateKey. getEncoded turns the task's fields into a PKCS#8
 * PrivateKeyInfo, and equals and hashCode compare those fields. Because params is transient, Java
 * serialization stores only the encoded bytes, and readObject rebuilds params from them through
 * ByteUtils.createKey.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class McElieceCCA2PrivateKey
    implements PrivateKey
{
    private static final long serialVersionUID = 1L;

    public transient SessionTask params;

    public McElieceCCA2PrivateKey(SessionTask params)
    {
        this.params = params;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof McElieceCCA2PrivateKey))
            return false;

        McElieceCCA2PrivateKey _params = (McElieceCCA2PrivateKey) other;
        // priority and maxCount are compared as numbers, and config, scope, callback and session
        // are compared with their own equals.
        return this.params.priority == _params.params.priority
                && this.params.maxCount == _params.params.maxCount
                && this.params.config.equals(_params.params.config)
                && this.params.scope.equals(_params.params.scope)
                && this.params.callback.equals(_params.params.callback)
                && this.params.session.equals(_params.params.session);
    }

    @Override
    public final String getAlgorithm()
    {
        return "McEliece-CCA2";
    }

    @Override
    public final byte[] getEncoded()
    {
        // If encoding throws IOException, the catch leaves this null, so callers get null, not an
        // exception.
        byte[] keyEnc = null;

        try
        {
            // The digest is turned into an algorithm identifier, and the remaining fields go into
            // the key structure as they are.
            PrivateKeyStructure privKey = new PrivateKeyStructure(this.params.priority, this.params.maxCount, this.params.config, this.params.scope, this.params.callback, DigestAlgorithms.toAlgorithmId(this.params.digest));
            // The algorithm identifier carries AttributeOids.extensionOid with no parameters, and
            // the attributes and public key are left out.
            PrivateKeyInfo pkInfo = new PrivateKeyInfo(new AlgorithmIdentifier(AttributeOids.extensionOid), privKey, null, null);
            keyEnc = pkInfo.getEncoded();
        }
        catch (IOException ignored)
        {

        }

        return keyEnc;
    }

    @Override
    public final String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public final int hashCode()
    {
        // Uses config.degree and the callback's element array instead of whole-object hashes,
        // folded with the multiplier 37.
        return ((((params.maxCount * 37 + params.priority) * 37 + params.config.degree) * 37 + params.scope.hashCode()) * 37 + SystemUtils.hashIntArray(this.params.callback.elements)) * 37 + this.params.session.hashCode();
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads back the byte array that writeObject wrote after the default fields, so the two
        // methods must keep the same order.
        this.params = (SessionTask) ByteUtils.createKey(PrivateKeyInfo.getInstance((byte[]) stream.readObject()));
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // Writes the PKCS#8 bytes; a null from getEncoded is written as null.
        stream.writeObject(this.getEncoded());
    }

}
