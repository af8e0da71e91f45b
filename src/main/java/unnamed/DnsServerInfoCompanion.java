package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion object of DnsServerInfo (DnsServerInfo.EMPTY); it carries no state of its own.
 */
public final class DnsServerInfoCompanion {
    public DnsServerInfoCompanion(DefaultConstructorMarker marker) {
    }
}
