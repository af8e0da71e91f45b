package unnamed;

/**
 * Exposes the subject and issuer names and the to-be-signed part of a certificate.
 */
public interface CertificateView {

    ExtensionList getSubjectX500Name();


    ExtensionList getIssuerX500Name();


    TbsCertificateData getTBSCertificateNative();
}
