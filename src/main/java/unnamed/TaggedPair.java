/*
 * An ASN.1 object that encodes an AlgorithmIdentifier and an octet string as a two-element DER
 * SEQUENCE. One constructor builds it from values, and the other reads an existing sequence in the
 * same element order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class TaggedPair extends ASN1Object {
    public final AlgorithmIdentifier tag;
    public final ASN1OctetString value;

    public TaggedPair(AlgorithmIdentifier tag, byte[] value) {
        this.tag = tag;
        // The byte array is wrapped as a DER octet string.
        this.value = new DEROctetString(SystemUtils.cloneBytes(value));
    }

    /**
     * Element 0 is the tag and element 1 the value, the same order toASN1Primitive writes.
     */
    public TaggedPair(ASN1Sequence sq) {
        // A sequence with fewer than two elements makes getObjectAt throw, and elements after the
        // second are ignored.
        this.tag = AlgorithmIdentifier.getInstance(sq.getObjectAt(0));
        this.value = ASN1OctetString.getInstance(sq.getObjectAt(1));
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 2 matches the two elements, added in the order the sequence constructor reads
        // them.
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(tag);
        v.add(value);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
