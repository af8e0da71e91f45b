/*
 * ASN.1 sequence model, parsed by getInstance and re-encoded by toASN1Primitive with BouncyCastle.
 * Parsing reads an optional [0]-tagged integer into serialNumber, then an algorithm identifier, an
 * X.500 name, a validity sequence and an optional [1]-tagged Extensions into subject. Encoding
 * writes the same order back as a DER sequence, and hasVersion keeps an explicit zero through a
 * round trip.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class TbsCertificate
        extends ASN1Object {

    public static final ASN1Integer ZERO = new ASN1Integer(0L);

    public boolean hasVersion;

    public ASN1Integer serialNumber;
    public AlgorithmIdentifier signature;
    public X500Name issuer;
    public ASN1Sequence validity;
    public Extensions subject;

    public static TbsCertificate getInstance(ASN1Encodable obj) {
        AlgorithmIdentifier algId;
        // An existing TbsCertificate is returned as is and null gives null. Anything else must
        // convert to an ASN1Sequence, or ASN1Sequence.getInstance throws.
        if (obj instanceof TbsCertificate) {
            return (TbsCertificate)obj;
        } else if (obj != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);

            int index = 0;
            TbsCertificate tbsCertificate = new TbsCertificate();
            // index counts the elements used, so a leading tag 0 shifts every later read by one.
            // Example: with [0] present the signature is element 1, and without it element 0.
            if (seq.getObjectAt(0) instanceof ASN1TaggedObject && ((ASN1TaggedObject)seq.getObjectAt(0)).getTagNo() == 0) {
                tbsCertificate.hasVersion = true;
                ASN1TaggedObject input = (ASN1TaggedObject)seq.getObjectAt(0);
                tbsCertificate.serialNumber = (ASN1Integer) ASN1Integer.getInstance(input, true);
                index++;
            } else {
                // An absent [0] defaults to ZERO, which toASN1Primitive leaves out again.
                tbsCertificate.serialNumber = TbsCertificate.ZERO;
            }

            // Signature accepts an AlgorithmIdentifier, a DEROctetString or a tagged object, where
            // tag 1 holds a sequence and any other tag an octet string.
            ASN1Encodable obj2 = seq.getObjectAt(index++);
            if (obj2 instanceof AlgorithmIdentifier) {
                algId = (AlgorithmIdentifier)obj2;
            } else if (obj2 instanceof DEROctetString) {
                algId = new AlgorithmIdentifier((DEROctetString)obj2);
            } else if (obj2 instanceof ASN1TaggedObject) {
                ASN1TaggedObject obj3 = (ASN1TaggedObject)obj2;
                if (obj3.getTagNo() == 1) {
                    Asn1Type extensionType = ASN1ObjectIdentifier.TYPE;
                    ASN1Sequence alg = ASN1Sequence.getInstance(obj3, true);
                    algId = AlgorithmIdentifier.getInstance(alg);
                } else {
                    ASN1OctetString alg = (ASN1OctetString) ASN1OctetString.getInstance(obj3, true);
                    algId = new AlgorithmIdentifier(alg);
                }
            } else {
                // Any other element must convert to an object identifier, or
                // ASN1ObjectIdentifier.getInstance throws.
                algId = new AlgorithmIdentifier(ASN1ObjectIdentifier.getInstance(obj2));
            }
            tbsCertificate.signature = algId;
            tbsCertificate.issuer = X500Name.getInstance(seq.getObjectAt(index++));
            // validity is cast, not converted, so this element must already be an ASN1Sequence.
            tbsCertificate.validity = (ASN1Sequence)seq.getObjectAt(index++);

            // Any element after validity is read as the [1]-tagged Extensions and must be a tagged
            // object; elements beyond it are ignored.
            if (seq.size() > index) {
                tbsCertificate.subject = Extensions.fromObject(ASN1Sequence.getInstance((ASN1TaggedObject)seq.getObjectAt(index++), true));
            }

            return tbsCertificate;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(5);
        boolean hasVersion = this.hasVersion;
        ASN1Primitive serialNumber = this.serialNumber;
        // The [0] element is written when parsing saw it or the value is non-zero. Example: a
        // sequence parsed without [0] keeps ZERO and re-encodes with four elements when subject is
        // null.
        if (hasVersion || !serialNumber.equals(ZERO)) {
            v.add(new DERTaggedObject(true, 0, serialNumber));
        }
        v.add(this.signature);
        v.add(this.issuer);
        v.add(this.validity);
        Extensions subject = this.subject;
        // subject is written under explicit tag 1 only when set, matching the optional read in
        // getInstance.
        if (subject != null) {
            v.add(new DERTaggedObject(true, 1, subject));
        }
        DERSequence writer = new DERSequence(v);
        return writer;
    }
}
