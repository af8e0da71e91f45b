/*
 * Builds a DNS resolution strategy from a JSON config. The constructor sets defaults, then
 * readFromConfigJson overwrites them field by field and turns each servicesConfig entry into a
 * service object chosen by its serviceName. Parsing stops at the first exception, which is logged,
 * and fields not yet reached keep their defaults, so a partly invalid config yields a partly
 * filled strategy rather than an error.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsStrategy {
    public boolean cacheEnabled;
    public boolean enableIpRace;
    public long ipRaceTimeMinutes;
    public int ipPriority;
    public boolean httpPriority;
    public String[] preloadHosts;
    public long ttlSeconds;
    public final ArrayList<ServiceNameProvider> services;
    public String[] whiteList;
    public HashMap<String, List<String>> alternateIps;
    public ReportConfig reportConfig;

    public DnsStrategy(JSONObject config) {
        // Defaults are set before parsing so they remain when a key is absent or parsing aborts
        // early: TTL 60, cache on, IP priority 0.
        this.ttlSeconds = 60L;
        this.services = new ArrayList<>();
        this.cacheEnabled = true;
        this.ipPriority = 0;
        readFromConfigJson(config);
    }

    /**
     * A null or empty input gives a new zero-length array, never null. An element that getString
     * rejects is logged and left as a null slot, so the result always keeps the input length.
     */
    public static String[] jsonArrayToStringArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return new String[0];
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                values[i] = array.getString(i);
            } catch (JSONException e) {
                NetworkLog.logError("DnsStrategy", "jsonArrayToArray error:" + e.getMessage());
            }
        }
        return values;
    }

    private void readFromConfigJson(JSONObject config) {
        int length;
        try {
            // A missing httpPriority reads as false.
            this.httpPriority = config.optBoolean("httpPriority");
            this.whiteList = jsonArrayToStringArray(config.optJSONArray("whiteList"));
            // "ttl" wins. Without it "localTTL" is used, and without either the default is kept.
            this.ttlSeconds = config.optLong("ttl", config.optLong("localTTL", this.ttlSeconds));
            this.preloadHosts = jsonArrayToStringArray(config.optJSONArray("preloadHosts"));
            this.ipPriority = config.optInt("ipPriority", 0);
            this.cacheEnabled = config.optBoolean("cacheEnabled", true);
            // Services are added in array order. Entries that are not objects, lack a serviceName,
            // name an unknown service, or whose fromJson returns null are skipped without error.
            JSONArray serviceConfigs = config.optJSONArray("servicesConfig");
            if (serviceConfigs != null) {
                for (int i = 0; i < serviceConfigs.length(); i++) {
                    JSONObject serviceConfig = serviceConfigs.optJSONObject(i);
                    if (serviceConfig != null) {
                        String serviceName = serviceConfig.optString("serviceName", "");
                        if (!TextUtils.isEmpty(serviceName)) {
                            int serviceType = -1;
                            // This is a string switch: the hash narrows the candidate and equals
                            // confirms it, so a different name with the same hash still ends at -1
                            // and is ignored.
                            int hashCode = serviceName.hashCode();
                            if (hashCode != -447475617) {
                                if (hashCode != -89221212) {
                                    if (hashCode == 1900769726 && serviceName.equals("localDns")) {
                                        serviceType = 0;
                                    }
                                } else if (serviceName.equals("tencentDns")) {
                                    serviceType = 2;
                                }
                            } else if (serviceName.equals("honorDns")) {
                                serviceType = 1;
                            }
                            if (serviceType != 0) {
                                if (serviceType != 1) {
                                    if (serviceType == 2) {
                                        TencentDnsConfig tencentDnsConfig = TencentDnsConfig.fromJson(serviceConfig);
                                        if (tencentDnsConfig != null) {
                                            this.services.add(tencentDnsConfig);
                                        }
                                    }
                                } else {
                                    DnsServiceConfig dnsServiceConfig = DnsServiceConfig.fromJson(serviceConfig);
                                    if (dnsServiceConfig != null) {
                                        this.services.add(dnsServiceConfig);
                                    }
                                }
                            } else {
                                // The local service is built without reading anything from its
                                // entry.
                                this.services.add(new LocalDnsService());
                            }
                        }
                    }
                }
            }
            if (config.has("reportConfig")) {
                // Only the presence of the reportConfig key is checked. The interval and URL are
                // read from the top-level config, with intervalDays defaulting to 10 and
                // collectUrl to an empty string.
                this.reportConfig = new ReportConfig(config.optInt("intervalDays", 10), config.optString("collectUrl"));
            }
            // Unlike the opt reads above, getBoolean and getLong throw when the key is missing or
            // mistyped. The catch then leaves enableIpRace, ipRaceTimeMinutes and alternateIps at
            // their defaults.
            this.enableIpRace = config.getBoolean("enableIpRace");
            this.ipRaceTimeMinutes = config.getLong("ipRaceTimeMinutes");
            if (config.has("alternateIps")) {
                JSONArray alternateIpArray = config.getJSONArray("alternateIps");
                length = alternateIpArray.length();
                if (length > 0) {
                    // The capacity lets length entries fit under the 0.75 load factor without a
                    // resize. For 3 hosts, 3 / 0.75 = 4, plus 1 gives 5.
                    HashMap<String, List<String>> ipMap = new HashMap<>((int) (length / 0.75F) + 1);
                    for (int j = 0; j < length; j++) {
                        JSONObject hostEntry = alternateIpArray.getJSONObject(j);
                        // A repeated host replaces the earlier entry. A missing host or ips key
                        // throws and aborts the rest of parsing.
                        ipMap.put(hostEntry.getString("host"), Arrays.asList(jsonArrayToStringArray(hostEntry.getJSONArray("ips"))));
                    }
                    // alternateIps stays null when the key is absent or the array is empty.
                    this.alternateIps = ipMap;
                }
            }
        } catch (Exception e) {
            // Errors are not rethrown, so construction completes even with a bad or null config.
            NetworkLog.logError("DnsStrategy", "getDnsConfig error:" + e.getMessage());
        }
    }
}
