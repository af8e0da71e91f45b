/*
 * ASN.1 primitive wrapping an EncodedString whose content bytes drive hashing, encoding and
 * length. Equality delegates to the wrapped value, and both the DER and DL conversions return this
 * same object.
 */
package unnamed;

import java.io.IOException;

public final class DerBoolean
        extends Asn1Primitive {
    public static final ImplicitTagConverter CONVERTER = new ImplicitTagConverter(DerBoolean.class, 12);

    public final EncodedString value;

    public DerBoolean(EncodedString value) {
        this.value = value;
    }

    @Override
    public final int hashCode() {
        // Bitwise complement of the content hash, so contents that hash to 0 give -1.
        return ~SystemUtils.hashByteArray(value.contents);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive that) {
        if (!(that instanceof DerBoolean)) {
            return false;
        }

        DerBoolean other = (DerBoolean) that;
        return this.value.asn1Equals(other.value);
    }

    @Override
    public final void encode(Asn1OutputStream asn1Output, boolean withTag) throws IOException {
        // The identifier write honours withTag, while the content is always written with a fixed
        // false flag.
        asn1Output.writeIdentifier(7, withTag);
        asn1Output.writeEncoded(value.contents, 25, false);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Length comes from the wrapped value and must stay consistent with what encode writes.
        return value.encodedLength(withTag);
    }

    @Override
    public final Asn1Primitive toDerObject() {
        // getClass serves only as a null check, throwing NullPointerException when value is null.
        value.getClass();
        return this;
    }

    @Override
    public final Asn1Primitive toDlObject() {
        value.getClass();
        return this;
    }
}
