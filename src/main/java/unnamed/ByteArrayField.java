/*
 * ASN.1 octet-string value that keeps its bytes in the superclass and encodes them as a primitive
 * value with tag 4.
 */
package unnamed;

import java.io.IOException;

/**
 * A primitive object representing bytes. Extends Asn1OctetString.
 */
public final class ByteArrayField extends Asn1OctetString
{
    /**
     * Creates a Byte object.
     *
     * @param bytes the bytes
     */
    public ByteArrayField(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    public void write(Asn1OutputStream out, boolean primary) throws IOException
    {
        // Tag 4 is the universal ASN.1 OCTET STRING tag, and primary is passed through unchanged.
        out.writeEncoded(octets, 4, primary);
    }

    @Override
    public boolean isPacked()
    {
        return false;
    }

    @Override
    public int computeSize(boolean primary)
    {
        return Asn1OutputStream.getLengthOfEncoding(octets.length, primary);
    }

    @Override
    public Asn1Object asImmutable()
    {
        // Both forms are the same object, so each conversion returns this instance.
        return this;
    }

    @Override
    public Asn1Object asMutable()
    {
        return this;
    }

    /**
     * The int argument is ignored, so the result matches the one-argument constructor.
     */
    public ByteArrayField(byte[] bytes, int i)
    {
        super(bytes);
    }
}
