/*
 * Describes which TLS versions and cipher suites a connection may use, or a plain-text connection,
 * keeping the names as Java-standard strings. The static block builds the modern spec and the
 * cleartext spec through ConnectionSpecBuilder. cipherSuites() and tlsVersions() turn the stored
 * names back into typed lists, and isCompatible checks a socket's enabled protocols and suites
 * against them. A null array means no restriction, and equals, hashCode and toString all treat
 * every non-TLS spec alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {

    public static final ConnectionSpec MODERN_TLS;

    public static final ConnectionSpec CLEARTEXT;

    /**
     * When this is false, equals, hashCode and toString ignore the remaining fields.
     */
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    /**
     * Null in either array means every suite or version the socket enables is acceptable, as
     * isCompatible and toString show.
     */
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    static {
        new ConnectionSpecCompanion(null);
        // The restricted list is exactly the first nine entries of the approved list, in the same
        // order.
        CipherSuite[] restrictedCipherSuites = {CipherSuite.SUITE_V, CipherSuite.SUITE_W, CipherSuite.SUITE_X, CipherSuite.SUITE_P, CipherSuite.SUITE_R, CipherSuite.SUITE_Q, CipherSuite.SUITE_S, CipherSuite.SUITE_U, CipherSuite.SUITE_T};
        CipherSuite[] approvedCipherSuites = {CipherSuite.SUITE_V, CipherSuite.SUITE_W, CipherSuite.SUITE_X, CipherSuite.SUITE_P, CipherSuite.SUITE_R, CipherSuite.SUITE_Q, CipherSuite.SUITE_S, CipherSuite.SUITE_U, CipherSuite.SUITE_T, CipherSuite.SUITE_N, CipherSuite.SUITE_O, CipherSuite.SUITE_H, CipherSuite.SUITE_I, CipherSuite.SUITE_F, CipherSuite.SUITE_G, CipherSuite.SUITE_E};

        // Restricted spec: built but not kept.
        ConnectionSpecBuilder restrictedBuilder = new ConnectionSpecBuilder(true);
        // Arrays.copyOf with the full length (9 here, 16 below) passes a fresh copy of each array
        // to the builder.
        restrictedBuilder.cipherSuites(Arrays.copyOf(restrictedCipherSuites, 9));
        restrictedBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        // Every builder here is created with true, so this check always passes. It guards the
        // extensions flag set on the next line.
        if (!restrictedBuilder.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections");
        }
        restrictedBuilder.supportsTlsExtensions = true;
        restrictedBuilder.build();

        ConnectionSpecBuilder modernBuilder = new ConnectionSpecBuilder(true);
        modernBuilder.cipherSuites(Arrays.copyOf(approvedCipherSuites, 16));
        modernBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        if (!modernBuilder.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections");
        }
        modernBuilder.supportsTlsExtensions = true;
        // Only this spec and CLEARTEXT are kept: 16 approved suites, TLS 1.3 and 1.2, with TLS
        // extensions.
        MODERN_TLS = modernBuilder.build();

        // Compatible spec: built but not kept.
        ConnectionSpecBuilder compatibleBuilder = new ConnectionSpecBuilder(true);
        compatibleBuilder.cipherSuites(Arrays.copyOf(approvedCipherSuites, 16));
        compatibleBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        if (!compatibleBuilder.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections");
        }
        compatibleBuilder.supportsTlsExtensions = true;
        compatibleBuilder.build();

        CLEARTEXT = new ConnectionSpecBuilder(false).build();
    }

    public ConnectionSpec(boolean z, boolean z2, String[] strArr, String[] strArr2) {
        this.tls = z;
        this.supportsTlsExtensions = z2;
        this.cipherSuites = strArr;
        this.tlsVersions = strArr2;
    }

    public final List cipherSuites() {
        String[] strArr = this.cipherSuites;
        if (strArr != null) {
            ArrayList arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                // Each Java name is mapped back to a CipherSuite through the companion lookup. The
                // list returned is immutable, and null stands for no restriction.
                arrayList.add(CipherSuite.Companion.forJavaName(str));
            }
            return CollectionUtils3.toImmutableList(arrayList);
        }
        return null;
    }

    public final boolean isCompatible(SSLSocket sslSocket) {
        // A cleartext spec never matches an SSL socket.
        if (!this.tls) {
            return false;
        }
        String[] strArr = this.tlsVersions;
        // Each non-null list must share at least one entry with what the socket has enabled, and a
        // null list skips its check. For example, versions TLSv1.3 and TLSv1.2 against a socket
        // that enables only TLSv1.1 gives false.
        if (strArr != null && !StringArrays.hasIntersection(strArr, sslSocket.getEnabledProtocols(), NaturalOrderComparator.NATURAL_ORDER)) {
            return false;
        }
        String[] strArr2 = this.cipherSuites;
        // Suite names are matched with CipherSuite.ORDER, while versions above use natural order.
        if (strArr2 != null && !StringArrays.hasIntersection(strArr2, sslSocket.getEnabledCipherSuites(), CipherSuite.ORDER)) {
            return false;
        }
        return true;
    }

    public final List tlsVersions() {
        String[] strArr = this.tlsVersions;
        if (strArr != null) {
            ArrayList arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                arrayList.add(TlsVersionCompanion.forJavaName(str));
            }
            return CollectionUtils3.toImmutableList(arrayList);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ConnectionSpec connectionSpec = (ConnectionSpec) obj;
        if (this.tls != connectionSpec.tls) {
            return false;
        }
        // Two cleartext specs are equal whatever their arrays hold. TLS specs compare both arrays
        // element by element and also the extensions flag.
        return !this.tls || (Arrays.equals(this.cipherSuites, connectionSpec.cipherSuites) && Arrays.equals(this.tlsVersions, connectionSpec.tlsVersions) && this.supportsTlsExtensions == connectionSpec.supportsTlsExtensions);
    }

    @Override
    public final int hashCode() {
        if (!this.tls) {
            // The constant 17 for every cleartext spec keeps hashCode consistent with equals,
            // which ignores their other fields.
            return 17;
        }
        String[] strArr = this.cipherSuites;
        // Worked example with both arrays null and extensions on: 31 * 527 = 16337, then 16337 *
        // 31 + 0 = 506447.
        int result = 31 * (527 + (strArr != null ? Arrays.hashCode(strArr) : 0));
        String[] strArr2 = this.tlsVersions;
        return ((result + (strArr2 != null ? Arrays.hashCode(strArr2) : 0)) * 31) + (this.supportsTlsExtensions ? 0 : 1);
    }

    @Override
    public final String toString() {
        if (!this.tls) {
            return "ConnectionSpec()";
        }
        StringBuilder sb = new StringBuilder("ConnectionSpec(cipherSuites=");
        // A null list prints as [all enabled].
        sb.append(Objects.toString(cipherSuites(), "[all enabled]"));
        sb.append(", tlsVersions=");
        sb.append(Objects.toString(tlsVersions(), "[all enabled]"));
        sb.append(", supportsTlsExtensions=");

        return StringUtils3.appendBoolAndChar(sb, this.supportsTlsExtensions, ')');
    }
}
