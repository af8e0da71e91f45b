/*
 * Configures ALPN on SSL sockets through the standard SSLParameters API and reads back the
 * negotiated protocol. A static flag, computed once when the class loads, records whether that API
 * is usable. The flag parses java.specification.version and accepts 9 or higher. When the property
 * is missing or does not parse, it probes SSLSocket for getApplicationProtocol instead.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter extends ContainerBase {
    public static final Companion Companion = new Companion(null);
    public static final boolean isAlpnSupported;

    public AndroidSocketAdapter() {
        super(0);
    }

    @Override // ContainerBase
    public final void configureTls(SSLSocket socket, String hostname, List protocols) {
        SSLParameters sslParameters = socket.getSSLParameters();
        // Protocols are turned into their names and then into the array form that the parameters
        // API takes.
        sslParameters.setApplicationProtocols((String[]) ProtocolCodecKt.toProtocolNames(protocols).toArray(new String[0]));
        // The edited parameters are written back, so the socket uses the new protocol list.
        socket.setSSLParameters(sslParameters);
    }

    @Override // ContainerBase
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // Null and the empty string both mean that no protocol was negotiated, and callers see
            // null for either.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException ignored) {
            return null;
        }
    }

    static {
        Integer version;
        boolean supported;
        String property = System.getProperty("java.specification.version");
        if (property != null) {
            version = StringUtil.parseIntOrNull(property);
        } else {
            version = null;
        }
        if (version != null) {
            // For example, a version of "17" gives 17 >= 9, so the flag is true.
            supported = version.intValue() >= 9;
        } else {
            // Without a parsable version, probe for the method instead
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                supported = true;
            } catch (NoSuchMethodException ignored) {
                supported = false;
            }
        }
        isAlpnSupported = supported;
    }
}
