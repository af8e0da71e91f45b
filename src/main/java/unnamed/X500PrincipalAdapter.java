/*
 * Exposes a NameExtractor as a Principal; it can be built from an ASN.1 sequence, from another
 * extractor or from an X500Name, and getEncoded returns the bytes from encode.
 */
package unnamed;

import java.io.IOException;
import java.security.Principal;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.X500Name;

public final class X500PrincipalAdapter extends NameExtractor implements Principal {

    public X500PrincipalAdapter(ASN1Sequence reader) {
        super(reader);
    }
    public X500PrincipalAdapter(NameExtractor extractor) {
        // The result of toPrimitive is cast to ASN1Sequence, so any other type throws
        // ClassCastException.
        super((ASN1Sequence) extractor.toPrimitive());
    }
    public X500PrincipalAdapter(X500Name decoder) {
        super((ASN1Sequence) decoder.toASN1Primitive());
    }
    @Override
    public byte[] getEncoded() {
        try {
            return encode();
        } catch (IOException e) {
            // The IOException becomes an unchecked RuntimeException that carries only the
            // original's text, not the exception itself as cause.
            throw new RuntimeException(e.toString());
        }
    }
}
