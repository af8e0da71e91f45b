/*
 * Gives a certificate's subject and issuer names and its to-be-signed data.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

public interface CertificateView {

    X500Name getSubjectX500Name();


    X500Name getIssuerX500Name();


    TbsCertificateData getTBSCertificateNative();
}
