package com.hihonor.intelligent.util;

import java.util.UUID;

/**
 * Values of the kit's request headers.
 */
public final class HeaderUtil {
    private HeaderUtil() {
    }

    /**
     * A fresh id for the x-trace-id header, so each request can be traced on its own.
     */
    public static String getTraceIdValue() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
