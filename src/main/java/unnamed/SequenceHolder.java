/*
 * Encodes a version, a sequence and optional extensions as one DER SEQUENCE. The version appears
 * as explicit tag 0 only when not zero, the sequence is always present untagged, and extensions
 * appear as explicit tag 2 only when set. For example, version 0 with null extensions encodes a
 * one-element sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public final class SequenceHolder extends ASN1Object {
    public static final ASN1Integer ZERO = new ASN1Integer(0L);

    public ASN1Integer version;
    public DERSequence sequence;
    public Extensions extensions;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnVector = new ASN1EncodableVector(4);
        ASN1Integer asnInteger = ZERO;
        // version must be set before encoding; a null version fails at the equals call.
        ASN1Primitive asnInteger2 = this.version;
        // The version is only encoded when it differs from the default of zero.
        if (!asnInteger2.equals(asnInteger)) {
            asnVector.add(new DERTaggedObject(true, 0, asnInteger2));
        }
        asnVector.add(this.sequence);
        Extensions extensions = this.extensions;
        if (extensions != null) {
            asnVector.add(new DERTaggedObject(true, 2, extensions));
        }
        DERSequence writer = new DERSequence(asnVector);
        return writer;
    }
}
