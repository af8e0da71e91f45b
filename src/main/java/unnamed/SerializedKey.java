/*
 * Key made of an int tag and public key material. It can be read from several input forms and is
 * written back as a 4-byte big-endian tag followed by the material's own encoding. parse accepts
 * an existing key, a data stream, a byte array or any input stream, and reduces byte arrays and
 * plain streams to the data stream case. Equality and hashing use both the tag and the material.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SerializedKey extends AbstractBooleanHolder
{
    public final int keyTag;
    public final LmsPublicKeyMaterial keyData;

    public SerializedKey(final int keyTag, final LmsPublicKeyMaterial keyData) {
        super(false);
        this.keyTag = keyTag;
        this.keyData = keyData;
    }


    public static SerializedKey parse(final Object o) throws IOException {
        if (o instanceof SerializedKey) {
            return (SerializedKey)o;
        }
        // This check comes before the general InputStream case, so a data stream is read directly:
        // first the tag, then the material from the same stream.
        if (o instanceof DataInputStream) {
            return new SerializedKey(((DataInputStream)o).readInt(), LmsPublicKeyMaterial.parse(o));
        }
        if (o instanceof byte[]) {
            InputStream s = null;
            try {
                s = new DataInputStream(new ByteArrayInputStream((byte[])o));
                return parse(s);
            }
            finally {
                if (s != null) {
                    s.close();
                }
            }
        }
        if (o instanceof InputStream) {
            // Reads the rest of the stream into a byte array and parses it again through the byte
            // array branch.
            return parse(RxSource.readAll((InputStream)o));
        }
        throw new IllegalArgumentException(MiscUtils.concatObject(o, "cannot parse "));
    }

    @Override
    public final boolean equals(final Object obj) {
        return this == obj || (obj != null && SerializedKey.class == obj.getClass() && this.keyTag == ((SerializedKey)obj).keyTag && this.keyData.equals(((SerializedKey)obj).keyData));
    }

    @Override
    public final byte[] getEncoded() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final int keyTag = this.keyTag;
        // For example, tag 258 is written as the bytes 0, 0, 1, 2.
        byteArrayOutputStream.write((byte)(keyTag >>> 24));
        byteArrayOutputStream.write((byte)(keyTag >>> 16));
        byteArrayOutputStream.write((byte)(keyTag >>> 8));
        byteArrayOutputStream.write((byte)keyTag);
        final byte[] encoded = this.keyData.getEncoded();
        try {
            byteArrayOutputStream.write(encoded);
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    @Override
    public final int hashCode() {
        return this.keyData.hashCode() + this.keyTag * 31;
    }

}
