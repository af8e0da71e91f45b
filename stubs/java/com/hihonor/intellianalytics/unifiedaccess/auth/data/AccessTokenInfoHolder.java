// Stand-in for the intelligent cloud access SDK's AccessTokenInfoHolder (outside code, no registry serves it): the
// process-wide store of the last access token per gateway.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccessTokenInfoHolder {
    private static final AccessTokenInfoHolder INSTANCE = new AccessTokenInfoHolder();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static AccessTokenInfoHolder getInstance() {
        return INSTANCE;
    }

    public void putAccessToken(String gateway, String token) {
        tokens.put(String.valueOf(gateway), token);
    }

    /** Null when no token was granted for the gateway. */
    public String getAccessToken(String gateway) {
        return tokens.get(String.valueOf(gateway));
    }
}
