/*
 * Builds a DNS service configuration from JSON in one of three credential forms and reports
 * "tencentDns" as its service name.
 */
package unnamed;

import org.json.JSONObject;

public final class TencentDnsConfig implements ServiceNameProvider {
    public String id;
    public String token;
    public String desKey;
    public String aesKey;
    public int timeoutMillis;

    /**
     * Returns null when no key combination is present; checks run in order, so the first match
     * wins.
     */
    public static TencentDnsConfig fromJson(JSONObject json) {
        TencentDnsConfig config = null;

        // id with desKey takes this branch even when aesKey is also present, leaving aesKey null.
        if (json.has("id") && json.has("desKey")) {
            String id = json.optString("id");
            String desKey = json.optString("desKey");
            int timeoutMillis = json.optInt("timeoutMillis");

            config = new TencentDnsConfig();
            // Timeout defaults to 2000 ms and is replaced only by a positive value; a missing key
            // makes optInt return 0, which keeps 2000.
            config.timeoutMillis = 2000;
            config.id = id;
            config.desKey = desKey;
            if (timeoutMillis > 0) {
                config.timeoutMillis = timeoutMillis;
            }
        } else if (json.has("id") && json.has("aesKey")) {
            String id = json.optString("id");
            String aesKey = json.optString("aesKey");
            String desKey = json.optString("desKey");
            int timeoutMillis = json.optInt("timeoutMillis");

            config = new TencentDnsConfig();
            config.timeoutMillis = 2000;
            config.id = id;
            config.aesKey = aesKey;
            config.desKey = desKey;
            if (timeoutMillis > 0) {
                config.timeoutMillis = timeoutMillis;
            }
        } else if (json.has("token")) {
            String token = json.optString("token");
            int timeoutMillis = json.optInt("timeoutMillis");

            config = new TencentDnsConfig();
            config.timeoutMillis = 2000;
            config.token = token;
            if (timeoutMillis > 0) {
                config.timeoutMillis = timeoutMillis;
            }
        }

        return config;
    }

    @Override
    public final String getServiceName() {
        return "tencentDns";
    }

}
