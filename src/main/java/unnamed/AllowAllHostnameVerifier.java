/*
 * Supplies one shared Conscrypt hostname verifier that ignores the certificate chain and returns
 * whatever the platform's default HTTPS hostname verifier decides for the host and session.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class AllowAllHostnameVerifier
    implements ConscryptHostnameVerifier {
    /**
     * The class has no instance state, so this single object can serve every caller.
     */
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    // Checks the host name with the platform's default verifier.
    @Override
    public final boolean verify(X509Certificate[] certificates, String host, SSLSession session) {
        // The default verifier is looked up on every call, so if it is replaced later, the new one
        // is used.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

}
