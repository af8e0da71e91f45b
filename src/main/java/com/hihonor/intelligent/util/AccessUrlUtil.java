package com.hihonor.intelligent.util;

/**
 * Address of the voice cloud gateway that the SDK's requests go to. The system property
 * "intelligent.access.url" sets it, so that a run or a test can point it at this machine; without
 * it the beta gateway is used.
 */
public final class AccessUrlUtil {
    public static final String ACCESS_URL_PROPERTY = "intelligent.access.url";

    private static final String DEFAULT_ACCESS_URL = "https://gateway-beta.vendor.example";

    private AccessUrlUtil() {
    }

    public static String getAccessUrl() {
        return System.getProperty(ACCESS_URL_PROPERTY, DEFAULT_ACCESS_URL);
    }
}
