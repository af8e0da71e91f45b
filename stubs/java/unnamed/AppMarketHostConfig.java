package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the app market's server address (the update SDK's detail query host). The host is
 * not reachable here, so the address comes from the system property appmarket.baseurl, which
 * points it at this machine; without it, localhost.
 */
public final class AppMarketHostConfig {
    private static final String PROP_BASE_URL = "appmarket.baseurl";

    private AppMarketHostConfig() {
    }

    public static String getBaseUrl(Context context) {
        String baseUrl = System.getProperty(PROP_BASE_URL);
        return TextUtils.isEmpty(baseUrl) ? "http://localhost" : baseUrl;
    }
}
