/*
 * Returns the certificate list given at construction on each getValue call; it holds the same
 * reference it was given.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class PeerCertificatesSupplier extends LambdaBase implements ValueProvider {
    final List<Certificate> $peerCertificatesCopy;

    public PeerCertificatesSupplier(List list) {
        super(0);
        this.$peerCertificatesCopy = list;
    }

    @Override
    public final Object getValue() {
        return this.$peerCertificatesCopy;
    }
}
