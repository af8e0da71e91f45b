/*
 * Describes one DNS server group: an eip type, main and backup IP lists, and a mutable useful
 * flag. It serialises itself to a JSON string and defines value equality, hashing and toString
 * over all four fields.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DnsServerInfo {

    public static final DnsServerInfoCompanion EMPTY = new DnsServerInfoCompanion(null);

    public final String eipType;

    /**
     * useful is the only non-final field, yet equals and hashCode use it, so changing it while the
     * object is a hash key breaks lookup.
     */
    public boolean useful;
    /**
     * The lists are held as Object but are cast to Collection for JSONArray; the constructor
     * accepts only List values.
     */
    public final Object mainIpList;
    public final Object backupIpList;

    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("eipType", this.eipType);
            json.put("mainIpList", new JSONArray((Collection<?>) this.mainIpList));
            // The backup list is written under the key backIpList, so readers of this JSON must
            // use that name.
            json.put("backIpList", new JSONArray((Collection<?>) this.backupIpList));
            json.put("useful", this.useful);
            String result = json.toString();
            NullChecks.checkExpressionValue(result, "toString(...)");
            return result;
        } catch (Throwable th) {
            // Any JSON error is rethrown unchanged, with no wrapping.
            throw rethrow$(th);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsServerInfo)) {
            return false;
        }
        DnsServerInfo dnsServerInfo = (DnsServerInfo) other;
        // equals and hashCode call methods on eipType and both lists directly, so each must be
        // non-null.
        String ownType = this.eipType;
        String otherType = dnsServerInfo.eipType;
        if (!ownType.equals(otherType)) {
            return false;
        }
        if (!this.mainIpList.equals(dnsServerInfo.mainIpList)) {
            return false;
        }
        if (!this.backupIpList.equals(dnsServerInfo.backupIpList)) {
            return false;
        }
        return this.useful == dnsServerInfo.useful;
    }

    // lets checked exceptions from JSONObject pass without being declared
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final int hashCode() {
        // The hash follows the 31-multiplier chain ((eipType * 31 + main) * 31 + backup) * 31 +
        // useful.
        return Boolean.hashCode(this.useful) + ((this.backupIpList.hashCode() + ((this.mainIpList.hashCode() + (this.eipType.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DnsServerInfo(eipType=");
        sb.append(this.eipType);
        sb.append(", mainIpList=");
        sb.append(this.mainIpList);
        sb.append(", backupIpList=");
        sb.append(this.backupIpList);
        sb.append(", useful=");
        return StringHelpers.appendBoolAndChar(sb, this.useful, ')');
    }

    public DnsServerInfo(String eipType, List mainIpList, List backupIpList, boolean useful) {
        this.eipType = eipType;
        this.mainIpList = mainIpList;
        this.backupIpList = backupIpList;
        this.useful = useful;
    }
}
