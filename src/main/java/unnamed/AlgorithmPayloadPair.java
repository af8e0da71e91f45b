/*
 * Pairs an object identifier with an octet-string payload and encodes them as a two-element DER
 * sequence, with the identifier first. One constructor builds the pair from an identifier and raw
 * bytes, and the other reads both back from a parsed sequence, so output of toASN1Primitive feeds
 * straight into the sequence constructor.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class AlgorithmPayloadPair extends ASN1Object {
    public final ASN1ObjectIdentifier algorithm;
    public final ASN1OctetString payload;

    public AlgorithmPayloadPair(ASN1ObjectIdentifier algorithmElement, byte[] payload) {
        this.algorithm = algorithmElement;
        this.payload = new DEROctetString(SystemUtils.cloneBytes(payload));
    }

    /**
     * Reads the order that toASN1Primitive writes: element 0 is the algorithm and element 1 is the
     * payload.
     */
    public AlgorithmPayloadPair(ASN1Sequence reader) {
        // Element types must match, or getInstance throws. A sequence with fewer than two elements
        // fails on index access, and any elements after the second are ignored.
        this.algorithm = ASN1ObjectIdentifier.getInstance(reader.getObjectAt(0));
        this.payload = ASN1OctetString.getInstance(reader.getObjectAt(1));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector(2);
        asn1EncodableVector.add(this.algorithm);
        asn1EncodableVector.add(this.payload);
        DERSequence sequence = new DERSequence(asn1EncodableVector);
        return sequence;
    }
}
