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
        // Must stay consistent with the constructed bit set in encode.
        return isExplicit() || obj.toAsn1Primitive().toDERObject().isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        // Length = inner encoding (with its own tag when explicit) + length octets when explicit +
        // identifier when withTag. Example: explicit [0] over a 3-byte INTEGER: 5, then 6, then 7.
        // Example: explicit tagging with a 5-byte inner encoding and a 1-byte length gives 6, plus
        // tagSize(tagNo) when withTag is true.
        Asn1Object dr = obj.toAsn1Primitive().toDERObject();
        boolean explicit = isExplicit();
        int length = dr.encodedLength(explicit);

        if (explicit)
        {
            length += Asn1OutputStream.lengthSize(length);
        }

        length += (withTag ? Asn1OutputStream.tagSize(tagNo) : 0);

        return length;
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) 
        throws IOException
    {
        // The inner object is reduced to its DER form first, so the tag bit, length and body all
        // describe the same encoding.
        Asn1Object dr = obj.toAsn1Primitive().toDERObject();
        boolean explicit = isExplicit();

        // withTag controls whether this object's tag is written. Bit 0x20 marks it constructed
        // when tagging is explicit or the inner object is constructed, matching isConstructed.
        if (withTag)
        {
            // 0x20 marks the encoding as constructed
            int flags = explicit || dr.isConstructed() ? (this.flags | 0x20) : this.flags;
            out.writeTag(flags, tagNo);
        }

        // Explicit tagging writes the inner object's full length, including its own tag, and then
        // the inner object with its tag.
        if (explicit)
        {
            out.writeLength(dr.encodedLength(true));
        }

        // When implicit, the inner encoding is written without its own tag, because this tag
        // replaces it.
        dr.encode(out.getSubStream(), explicit);
    }

    /**
     * @return this object, already in DER form.
     */
    @Override
    public final Asn1Object toDERObject()
    {
        return this;
    }

    /**
     * @return this object, already in DER form.
     */
    public final Asn1Object toDer()
    {
        return toDERObject();
    }

    @Override
    public final Asn1Object toCanonicalObject() {
        return this;
    }

    @Override
    public final Asn1Reader toDLObject(Asn1Object dr) 
    {
        // Wraps the given object as a constructed sequence.
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(dr);
        sequence.length = -1;
        return sequence;
    }

    public final Asn1Reader rebuildConstructed(Asn1Object dr) 
    {
        return toDLObject(dr);
    }
}
