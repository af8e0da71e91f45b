package unnamed;

import android.content.Context;

import okhttp3.Request;

/**
 * Stand-in for the app market's request headers (the update SDK's signed headers): only the plain
 * content type and the asking package are set.
 */
public final class RequestHeaderHelper {
    private RequestHeaderHelper() {
    }

    public static void addHeaders(Context context, Request.Builder builder) {
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("packageName", context.getPackageName());
    }
}
