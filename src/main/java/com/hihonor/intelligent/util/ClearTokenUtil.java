package com.hihonor.intelligent.util;

/**
 * Told of every failed cloud call of the kit, with the HTTP or socket close code and the reason.
 * A 401 means the access token was refused; the kit holds no token of its own in this build (the
 * voice kit gets none from the cloud), so the refusal is only recorded.
 */
public final class ClearTokenUtil {
    private static final String TAG = "ClearTokenUtil";

    private static final int HTTP_UNAUTHORIZED = 401;

    private ClearTokenUtil() {
    }

    public static void clearToken(int code, String reason) {
        if (code == HTTP_UNAUTHORIZED) {
            LogUtil.warning(TAG, "access token refused: " + reason);
        }
    }
}
