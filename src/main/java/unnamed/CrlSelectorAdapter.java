/*
 * Wraps a CrlMatcher as an X509CRLSelector so it can be passed where that type is expected. When
 * the matcher's selector is itself X.509, its criteria are copied so that code reading them
 * through the getters sees the same values, but match always defers to the matcher.
 */
package unnamed;

import java.security.cert.CRL;
import java.security.cert.CRLSelector;
import java.security.cert.X509CRLSelector;

public final class CrlSelectorAdapter extends X509CRLSelector {
    public final CrlMatcher delegate;

    public CrlSelectorAdapter(CrlMatcher crlMatcher) {
        this.delegate = crlMatcher;
        CRLSelector crlSelector = crlMatcher.selector;
        // For any other selector kind, the inherited criteria keep their defaults.
        if (crlSelector instanceof X509CRLSelector) {
            X509CRLSelector x509CRLSelector = (X509CRLSelector) crlSelector;
            setCertificateChecking(x509CRLSelector.getCertificateChecking());
            setDateAndTime(x509CRLSelector.getDateAndTime());
            setIssuers(x509CRLSelector.getIssuers());
            setMinCRLNumber(x509CRLSelector.getMinCRL());
            setMaxCRLNumber(x509CRLSelector.getMaxCRL());
        }
    }

    @Override
    public final boolean match(CRL crl) {
        CrlMatcher crlMatcher = this.delegate;
        if (crlMatcher == null) {
            // With no matcher, any non-null CRL matches.
            return crl != null;
        }
        return crlMatcher.match(crl);
    }
}
