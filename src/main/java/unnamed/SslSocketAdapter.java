/*
 * Provider that logs through the shared platform info and reports every SSL socket unsupported,
 * while createWrapper still returns a new SocketWrapperImpl.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketAdapter implements SocketProvider {
    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        PlatformHolder.INSTANCE.getClass();
        PlatformHolder.platformInfo.logUnsupported();
        return false;
    }

    @Override
    public final SocketWrapper createWrapper(SSLSocket sslSocket) {
        return new SocketWrapperImpl();
    }
}
