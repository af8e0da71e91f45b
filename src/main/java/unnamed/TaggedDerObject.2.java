package unnamed;

import java.io.IOException;

public final class TaggedDerObject extends Asn1InputStream {
    public TaggedDerObject(boolean z, int i, Asn1Object2 asn1Object2) {
        super(z, i, asn1Object2);
    }

    public TaggedDerObject(int i, int i2, int i3, Asn1Object2 asn1Object2) {
        super(i, i2, i3, asn1Object2);
    }

    @Override
    public final Asn1Object toDERObject() {
        return this;
    }

    @Override
    public final void encode(Asn1OutputStream asn1OutputStream, boolean z) throws IOException {
        // The inner object is reduced to its DER form first, so the tag bit, length and body all
        // describe the same encoding.
        Asn1Object obj = this.obj.toAsn1Primitive().toDERObject();
        boolean isExplicit = isExplicit();
        // z controls whether this object's tag is written. Bit 0x20 marks it constructed when
        // tagging is explicit or the inner object is constructed, matching isConstructed.
        if (z) {
            int i = this.flags;
            if (isExplicit || obj.isConstructed()) {
                // constructed bit
                i |= 0x20;
            }
            asn1OutputStream.writeTag(i, this.tagNo);
        }
        // Explicit tagging writes the inner object's full length, including its own tag, and then
        // the inner object with its tag. Implicit tagging writes the inner body in place of that
        // tag.
        if (isExplicit) {
            asn1OutputStream.writeLength(obj.encodedLength(true));
        }
        obj.encode(asn1OutputStream.getSubStream(), isExplicit);
    }

    @Override
    public final int encodedLength(boolean z) {
        int i;
        Asn1Object toPrimitive = this.obj.toAsn1Primitive().toDERObject();
        boolean isExplicit = isExplicit();
        int encodedLength = toPrimitive.encodedLength(isExplicit);
        if (isExplicit) {
            i = Asn1OutputStream.lengthSize(encodedLength);
        } else {
            i = 0;
        }
        // Example: explicit tagging with a 5-byte inner encoding and a 1-byte length gives 6, plus
        // tagSize(tagNo) when z is true.
        int i2 = encodedLength + i;
        if (z) {
            return Asn1OutputStream.tagSize(this.tagNo) + i2;
        }
        return i2;
    }

    @Override
    public final Asn1Reader toDLObject(Asn1Object obj) {
        Asn1SequenceWriter asn1SequenceWriter = new Asn1SequenceWriter(obj);
        asn1SequenceWriter.length = -1;
        return asn1SequenceWriter;
    }

    @Override
    public final Asn1Object toCanonicalObject() {
        return this;
    }

    @Override
    public final boolean isConstructed() {
        // Must stay consistent with the constructed bit set in encode.
        return isExplicit() || this.obj.toAsn1Primitive().toDERObject().isConstructed();
    }
}
