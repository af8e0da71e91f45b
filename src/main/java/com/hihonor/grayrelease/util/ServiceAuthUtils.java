package com.hihonor.grayrelease.util;

import com.hihonor.grayrelease.util.restful.JwtSyncCallable;

/**
 * Holds the token that authorizes the gray-release requests. It is fetched from the service set in
 * sdk-config.properties (jwt_url, with the jwt_private_key and jwt_public_key given there) when
 * none is held, and dropped after a rejected request.
 */
public final class ServiceAuthUtils {
    private static String jwtToken;

    private ServiceAuthUtils() {
    }

    /**
     * Runs on the request thread; returns null when no token can be had.
     */
    public static synchronized String getJwtToken() {
        if (StringUtils.isEmpty(jwtToken)) {
            jwtToken = new JwtSyncCallable(PropertiesUtils.get("jwt_url"), PropertiesUtils.get("jwt_private_key"),
                    PropertiesUtils.get("jwt_public_key")).call();
        }
        return jwtToken;
    }

    public static synchronized void saveJwtToken(String token) {
        jwtToken = token;
    }
}
