package unnamed;

import java.io.IOException;
import java.security.Principal;

public final class X500PrincipalAdapter extends NameExtractor implements Principal {

    public X500PrincipalAdapter(Asn1Reader reader) {
        super(reader);
    }
    public X500PrincipalAdapter(NameExtractor extractor) {
        // The result of toPrimitive is cast to Asn1Reader, so any other type throws
        // ClassCastException.
        super((Asn1Reader) extractor.toPrimitive());
    }
    public X500PrincipalAdapter(ExtensionList decoder) {
        super(decoder.sequence);
    }
    @Override
    public byte[] getEncoded() {
        try {
            return encode();
        } catch (IOException e) {
            // getEncoded declares no checked exception. Only the message text of the IOException
            // is kept, not the cause.
            throw new RuntimeException(e.toString());
        }
    }
}
