/*
 * Models a three-element ASN.1 SEQUENCE: an algorithm identifier, optional parameters and an
 * octet-string payload. It is built either by parsing a sequence or from its parts, and
 * toASN1Primitive encodes it back with DER rules. Absent parameters are written as ASN.1 NULL, and
 * a NULL is read back as null, so missing parameters survive a parse and encode cycle.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmAndPayload extends ASN1Object {
    public final AlgorithmIdentifier algorithm;

    public final AlgorithmParams params;

    public final ASN1OctetString payload;

    /**
     * Reads elements 0, 1 and 2 by position, so the sequence must follow the order that
     * toASN1Primitive writes.
     */
    public AlgorithmAndPayload(ASN1Sequence sequence) {
        this.algorithm = AlgorithmIdentifier.getInstance(sequence.getObjectAt(0));
        ASN1Encodable element = sequence.getObjectAt(1);
        AlgorithmParams parsedParams;
        // The second element can take three forms. It may already be AlgorithmParams, or a
        // sequence that is parsed as an AlgorithmIdentifier and wrapped, or NULL or missing, which
        // means no parameters.
        if (element instanceof AlgorithmParams) {
            parsedParams = (AlgorithmParams) element;
        } else if (element != null && !(element instanceof ASN1Null)) {
            ASN1Sequence paramsSequence = ASN1Sequence.getInstance(element);
            parsedParams = new AlgorithmParams();
            parsedParams.algorithm = AlgorithmIdentifier.getInstance(paramsSequence);
        } else {
            parsedParams = null;
        }
        this.params = parsedParams;
        this.payload = ASN1OctetString.getInstance(sequence.getObjectAt(2));
    }

    public AlgorithmAndPayload(AlgorithmIdentifier algorithm, AlgorithmParams params, byte[] payload) {
        this.algorithm = algorithm;
        this.params = params;
        // The payload bytes pass through SystemUtils.cloneBytes before they are wrapped in a DER
        // octet string.
        this.payload = new DEROctetString(SystemUtils.cloneBytes(payload));
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        vector.add(this.algorithm);
        // A null params field is encoded as DER NULL, so the output always has three elements at
        // the positions the parsing constructor expects.
        vector.add(this.params != null ? this.params : DERNull.INSTANCE);
        vector.add(this.payload);
        DERSequence writer = new DERSequence(vector);
        return writer;
    }
}
