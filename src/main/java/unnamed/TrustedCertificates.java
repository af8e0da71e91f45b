package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Indexes a fixed set of CA certificates by subject principal, keeping a LinkedHashSet per subject
 * so several certificates with one subject are all kept. Subjects and certificates stay in
 * argument order, and equality and hash codes come from that map.
 */
public final class TrustedCertificates {
    public final LinkedHashMap certsByPrincipal;

    public TrustedCertificates(X509Certificate... x509CertificateArr) {
        CommonUtils3.requireNonNullParameter(x509CertificateArr, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            // A certificate without a subject principal is rejected by requireNonNullNamed before
            // any grouping.
            CommonUtils3.requireNonNullNamed(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, set);
            }
            // A certificate equal to one already under the same subject is stored once.
            set.add(x509Certificate);
        }
        this.certsByPrincipal = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the maps hold the same subjects with equal certificate sets; map and set
        // equality ignore order.
        if (obj == this || ((obj instanceof TrustedCertificates) && CommonUtils3.equalsNullSafe(((TrustedCertificates) obj).certsByPrincipal, this.certsByPrincipal))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certsByPrincipal.hashCode();
    }
}
