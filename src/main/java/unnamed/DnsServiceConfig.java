/*
 * Holds the settings for a DNS service that is identified by a token and reports a fixed service
 * name. fromJson builds an instance from a JSON object and rejects one that has no token. It fills
 * in the optional request timeout, server cache duration and list of backup server IPs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DnsServiceConfig implements ServiceNameProvider {
    public final String token;
    public long requestTimeoutMillis;
    public long serverCacheDuration;
    public ArrayList backupServerIps;

    public DnsServiceConfig(String token) {
        this.token = token;
    }

    @Override
    public final String getServiceName() {
        return "honorDns";
    }

    public void setRequestTimeoutMillis(long requestTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
    }

    public void setServerCacheDuration(long serverCacheDuration) {
        this.serverCacheDuration = serverCacheDuration;
    }

    /**
     * Returns null when "token" is missing or empty, because optString gives "" for a missing key
     * and isEmpty treats both cases alike. Callers must check for null.
     */
    public static DnsServiceConfig fromJson(JSONObject json) {
        String token = json.optString("token");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        DnsServiceConfig dnsServiceConfig = new DnsServiceConfig(token);

        // A missing or non-numeric key leaves the duration at 0, for both the timeout and the
        // cache duration.
        dnsServiceConfig.setRequestTimeoutMillis(
            json.optLong("requestTimeoutMillis", 0));
        dnsServiceConfig.setServerCacheDuration(
            json.optLong("serverCacheDuration", 0));

        // backupServerIps stays null when the key is missing or is not an array. An empty array
        // gives an empty list, so null and empty mean different things.
        JSONArray backupRequestServerIps = json.optJSONArray("backupRequestServerIps");
        if (backupRequestServerIps != null) {
            ArrayList serverIps = new ArrayList(backupRequestServerIps.length());
            for (int i = 0; i < backupRequestServerIps.length(); i++) {
                // Elements keep their order and each is converted to a string by optString.
                serverIps.add(backupRequestServerIps.optString(i));
            }
            dnsServiceConfig.backupServerIps = serverIps;
        }

        return dnsServiceConfig;
    }

}
