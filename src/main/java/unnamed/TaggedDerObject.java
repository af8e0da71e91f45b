package unnamed;

import java.io.IOException;

public final class TaggedDerObject
    extends Asn1InputStream
{
    public TaggedDerObject(int tagClass, int tagNo, int explicitness, Asn1Object2 object)
    {
        super(tagClass, tagNo, explicitness, object);
    }

    public TaggedDerObject(boolean explicitness, int tagNo, Asn1Object2 value)
    {
        super(explicitness, tagNo, value);
    }

    @Override
    public final boolean isConstructed() 
    {
        // Constructed if the tag is explicit, because it then wraps a full encoding, or if the
        // inner DER encoding is constructed.
        return isExplicit() || obj.toAsn1Primitive().toDer().isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        // Length = inner encoding (with its own tag when explicit) + length octets when explicit +
        // identifier when withTag. Example: explicit [0] over a 3-byte INTEGER: 5, then 6, then 7.
        Asn1Object dr = obj.toAsn1Primitive().toDer();
        boolean explicit = isExplicit();
        int length = dr.encodedLength(explicit);

        if (explicit)
        {
            length += Asn1OutputStream.getLengthOfLength(length);
        }

        length += (withTag ? Asn1OutputStream.getLengthOfIdentifier(tagNo) : 0);

        return length;
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) 
        throws IOException
    {
        Asn1Object dr = obj.toAsn1Primitive().toDer();
        boolean explicit = isExplicit();

        if (withTag)
        {
            // 0x20 marks the encoding as constructed
            int flags = explicit || dr.isConstructed() ? (tagClass | 0x20) : tagClass;
            out.writeIdentifier(flags, tagNo);
        }

        if (explicit)
        {
            out.writeLength(dr.encodedLength(true));
        }

        // When implicit, the inner encoding is written without its own tag, because this tag
        // replaces it.
        dr.encode(out.getDerSubStream(), explicit);
    }

    /**
     * @return this object, already in DER form.
     */
    @Override
    public final Asn1Object toDer()
    {
        return this;
    }

    @Override
    public final Asn1Reader rebuildConstructed(Asn1Object dr) 
    {
        // Wraps the given object as a constructed sequence.
        ConstructedSequence sequence = new ConstructedSequence(dr);
        sequence.bodyLength = -1;
        return sequence;
    }
}
