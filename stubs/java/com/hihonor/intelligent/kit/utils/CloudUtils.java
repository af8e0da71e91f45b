// Stand-in for the voice kit NLG SDK's cloud helpers (outside code, no registry serves it): a fresh random
// request id for each cloud request.
package com.hihonor.intelligent.kit.utils;

import java.util.UUID;

public final class CloudUtils {
    private CloudUtils() {
    }

    public static String genRandomRequestId() {
        return UUID.randomUUID().toString();
    }
}
