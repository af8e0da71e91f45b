/*
 * Value pair of two X.509 certificates with null-tolerant equality and hashing, so pairs work as
 * map or set keys.
 */
package unnamed;

import org.bouncycastle.jce.provider.X509CertificateObject;

public final class CertificatePair {
    public X509CertificateObject firstCertificate;
    public X509CertificateObject secondCertificate;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CertificatePair)) {
            return false;
        }
        CertificatePair other = (CertificatePair) obj;
        X509CertificateObject first = this.firstCertificate;
        // Equal only when both slots match, where two nulls in the same slot count as a match.
        return (first != null ? first.equals(other.firstCertificate) : other.firstCertificate == null) && (this.secondCertificate != null ? this.secondCertificate.equals(other.secondCertificate) : other.secondCertificate == null);
    }

    @Override
    public final int hashCode() {
        X509CertificateObject first = this.firstCertificate;
        // Starts from -1, so two nulls hash to -1. The running value is multiplied by 17 before
        // the second hash is mixed in, so swapped pairs generally hash differently.
        int hash = first != null ? (-1) ^ first.hashCode() : -1;
        X509CertificateObject second = this.secondCertificate;
        return second != null ? (hash * 17) ^ second.hashCode() : hash;
    }
}
