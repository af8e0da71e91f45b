/*
 * Encodes certificate-style fields as one DER SEQUENCE in a fixed order: version, signature
 * algorithm, issuer, the two Time values, an Asn1Sequence value and extensions. Version, the
 * second Time, the Asn1Sequence value and extensions are left out when null, so the element count
 * varies from three to seven.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Time;

public final class SequenceBuilder extends ASN1Object {
    public ASN1Integer version;
    public AlgorithmIdentifier signatureAlgorithm;
    public X500Name issuer;
    public Time notBefore;
    public Time notAfter;
    public Asn1Sequence publicKeyInfo;
    public Extensions extensions;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 7 matches the largest number of elements this method can add.
        ASN1EncodableVector asnVector = new ASN1EncodableVector(7);
        ASN1Integer asnInteger = this.version;
        if (asnInteger != null) {
            asnVector.add(asnInteger);
        }
        // These three are added without a null check, unlike the optional fields around them.
        asnVector.add(this.signatureAlgorithm);
        asnVector.add(this.issuer);
        asnVector.add(this.notBefore);
        Time asnTime = this.notAfter;
        if (asnTime != null) {
            asnVector.add(asnTime);
        }
        Asn1Sequence asn1Sequence = this.publicKeyInfo;
        if (asn1Sequence != null) {
            asnVector.add(asn1Sequence);
        }
        Extensions extensions = this.extensions;
        if (extensions != null) {
            // Extensions go in an explicit context tag [0]; for example, with only version and
            // extensions set among the optional fields, the sequence holds version, algorithm,
            // issuer, the first Time and [0].
            asnVector.add(new DERTaggedObject(true, 0, extensions));
        }
        DERSequence asn1SequenceWriter = new DERSequence(asnVector);
        return asn1SequenceWriter;
    }
}
