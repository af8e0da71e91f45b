/*
 * Android platform support for TLS sockets. The constructor gathers candidate socket adapters and
 * keeps only those reporting support. TLS extension setup and protocol lookup go to the first kept
 * adapter that matches the socket. Certificate chain cleaning uses X509TrustManagerExtensions,
 * falling back to the base class, and cleartext checks defer to NetworkSecurityPolicy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class SocketPlatform extends ContainerBase {

    public static final PlatformCompanion Companion = new PlatformCompanion(null);
    /**
     * Computed once when the class loads.
     */
    public static final boolean isDalvik;

    /**
     * Supported adapters in construction order; when several match a socket, the earliest one
     * wins.
     */
    public final ArrayList providers;

    static {
        ContainerBase.Companion.getClass();
        isDalvik = ProtocolCodecKt.isDalvikVm();
    }

    public SocketPlatform() {
        super(0);
        Base64Tables.Companion.getClass();
        ContainerBase.Companion.getClass();
        // The platform adapter exists only on a Dalvik VM; elsewhere it is null and dropped by the
        // filter below.
        Base64Tables platformAdapter = ProtocolCodecKt.isDalvikVm() ? new Base64Tables() : null;
        MainThreadHelper.Companion.getClass();
        ConsumerAction defaultFactory = MainThreadHelper.defaultFactory;
        LazySocketAdapter first = new LazySocketAdapter(defaultFactory);
        ArgsUtil.Companion.getClass();
        AdapterFactory handler = ArgsUtil.factory;
        LazySocketAdapter second = new LazySocketAdapter(handler);
        SslAdapterHolder.Companion.getClass();
        SslSocketAdapter adapter = SslAdapterHolder.factory;
        // Nulls are removed, so off Dalvik three candidates remain.
        ArrayList providerList = ArrayUtils.filterNotNullToList(new SocketAdapter[]{platformAdapter, first, second, new LazySocketAdapter(adapter)});
        ArrayList available = new ArrayList();
        for (Object o : providerList) {
            Object candidate;
            Object candidate2 = candidate = o;
            // Support is checked only here, so an adapter that is unsupported at construction is
            // never used by this instance.
            if (((SocketAdapter) candidate).isSupported()) {
                available.add(candidate2);
            }
        }
        providers = available;
    }

    @Override // unnamed.ContainerBase
    public final ChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        NullChecks.requireNonNullParameter(trustManager, "trustManager");
        TrustManagerChainCleaner.Companion.getClass();
        ChainCleaner gd = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // The constructor throws IllegalArgumentException for trust managers it cannot wrap.
            // That exception is swallowed, and the base class then builds the cleaner.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
        }
        if (extensions != null) {
            gd = new TrustManagerChainCleaner(trustManager, extensions);
        }
        return gd == null ? super.buildCertificateChainCleaner(trustManager) : gd;
    }

    @Override // unnamed.ContainerBase
    public final void configureTlsExtensions(SSLSocket sslSocket, String peerName, List protocols) {
        // Only the first matching adapter configures the socket; when none matches, the socket is
        // left unchanged.
        NullChecks.requireNonNullParameter(protocols, "protocols");
        Iterator iterator = providers.iterator();
        Object o;
        do {
            if (!iterator.hasNext()) {
                o = null;
                break;
            }
            o = iterator.next();
        } while (!((SocketAdapter) o).matchesSocket(sslSocket));
        SocketAdapter sy = (SocketAdapter) o;
        if (sy != null) {
            sy.configureTlsExtensions(sslSocket, peerName, protocols);
        }
    }

    @Override // unnamed.ContainerBase
    public final String selectProtocol(SSLSocket sslSocket) {
        // Returns null when no adapter matches the socket; otherwise the matching adapter's
        // selected protocol.
        Iterator iterator = providers.iterator();
        String s;
        Object o;
        do {
            boolean hasNext = iterator.hasNext();
            s = null;
            if (!hasNext) {
                o = null;
                break;
            }
            o = iterator.next();
        } while (!((SocketAdapter) o).matchesSocket(sslSocket));
        SocketAdapter sy = (SocketAdapter) o;
        return sy != null ? sy.getSelectedProtocol(sslSocket) : s;
    }

    @Override // unnamed.ContainerBase
    public final boolean isCleartextTrafficPermitted(String hostname) {
        NullChecks.requireNonNullParameter(hostname, "hostname");
        // The platform's network security policy decides per hostname.
        NetworkSecurityPolicy instance = NetworkSecurityPolicy.getInstance();
        return instance.isCleartextTrafficPermitted(hostname);
    }
}
