package unnamed;

import android.content.Context;

/**
 * Stand-in for the app market SDK's service version query: no market service is reached, so the
 * version is always 0 (older than any version the callers require).
 */
public final class MarketServiceVersion {
    private MarketServiceVersion() {
    }

    public static long get(Context context) {
        return 0L;
    }
}
