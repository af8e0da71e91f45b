/*
 * ASN.1 value with zero content octets, shared through one INSTANCE; it encodes under tag 0x05,
 * ASN.1 NULL, with an empty body.
 */
package unnamed;

import java.io.IOException;

/**
 * encodes for NULL
 */
public final class EmptyOctetString extends NullValue {

    public static final EmptyOctetString INSTANCE = new EmptyOctetString();

    public static final byte [] EMPTY = new byte[0];

    @Override
    public final int encodedLength(boolean isExplicit2) {
        // Length is computed for zero content bytes, matching the empty array that encode writes.
        return Asn1OutputStream.getLengthOfEncoding(0, isExplicit2);
    }

    @Override
    public final void encode(Asn1OutputStream stream, boolean isExplicit2) throws IOException {
        stream.writeEncoded(EMPTY, 0x05, isExplicit2);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
