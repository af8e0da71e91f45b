/*
 * Wraps a three-element ASN.1 sequence as a certificate, splitting it into a TbsCertificate part,
 * a signature AlgorithmIdentifier and a signature bit string. fromObject does the parsing and
 * keeps the original sequence, and toASN1Primitive returns that sequence unchanged for
 * re-encoding.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class CertificateSequence extends ASN1Object {
    public ASN1Sequence sequence;
    public TbsCertificate tbsCert;
    public AlgorithmIdentifier sigAlgorithm;
    public ASN1BitString sigValue;

    /**
     * Returns an existing instance as is and null for null input; anything else is parsed, and
     * decoding errors come from the getInstance calls.
     */
    public static CertificateSequence fromObject(Object sequence) {
        if (sequence instanceof CertificateSequence) {
            return (CertificateSequence) sequence;
        }

        if (sequence != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(sequence);
            CertificateSequence certificate = new CertificateSequence();
            certificate.sequence = seq;

            // Exactly three elements are required; a two-element sequence, for example, is
            // rejected before any element is decoded.
            if (seq.size() != 3) {
                throw new IllegalArgumentException("sequence wrong size for a certificate");
            }

            certificate.tbsCert = TbsCertificate.getInstance(seq.getObjectAt(0));
            certificate.sigAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
            certificate.sigValue = ASN1BitString.getInstance(seq.getObjectAt(2));
            return certificate;
        }

        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
