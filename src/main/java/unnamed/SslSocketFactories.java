package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factories for the analytics client's HTTPS connections: TLS that trusts the platform's
 * certificate authorities.
 */
public final class SslSocketFactories {
    private SslSocketFactories() {
    }

    public static SSLSocketFactory create(Context context) throws GeneralSecurityException, IOException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
