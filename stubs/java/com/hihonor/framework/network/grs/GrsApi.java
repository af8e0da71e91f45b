package com.hihonor.framework.network.grs;

import android.content.Context;

/**
 * Stand-in for the route service's API. The route server is not reachable from here: init keeps
 * the query, and no URL is known for any service, so callers use their bundled routes.
 */
public final class GrsApi {
    private static GrsBaseInfo baseInfo;

    private GrsApi() {
    }

    public static synchronized void grsSdkInit(Context context, GrsBaseInfo info) {
        baseInfo = info;
    }

    public static String synGetGrsUrl(String serviceName, String key) {
        return null;
    }
}
