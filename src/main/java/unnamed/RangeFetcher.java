/*
 * Stands for an ASN.1 object identified by two ints and asks the parser to load it by first and
 * second on every open call. toASN1Primitive wraps an IOException as a
 * ChainedIllegalStateException, keeping only its message.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

public class RangeFetcher implements ASN1Encodable, SourceOpener {
    public final int first;
    public final int second;
    public final ObjectStreamParser parser;

    public RangeFetcher(int first, int second, ObjectStreamParser objectStreamParser) {
        this.first = first;
        this.second = second;
        this.parser = objectStreamParser;
    }

    @Override // org.bouncycastle.asn1.ASN1Encodable
    public final ASN1Primitive toASN1Primitive() {
        try {
            return open();
        } catch (IOException e) {
            throw new ChainedIllegalStateException(e.getMessage());
        }
    }

    @Override // unnamed.SourceOpener
    public ASN1Primitive open() throws IOException {
        return this.parser.loadObject(this.first, this.second);
    }
}
