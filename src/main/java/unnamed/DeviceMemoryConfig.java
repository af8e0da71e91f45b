/*
 * Gathers memory-related settings for a context: the activity manager, a pool object built from
 * display metrics, and a scale factor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceMemoryConfig {
    public final Context context;
    public float scale = 1;
    public final ActivityManager activityManager;
    public final CryptoWrapper bitmapPool;

    public DeviceMemoryConfig(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.bitmapPool = new CryptoWrapper(context.getResources().getDisplayMetrics(), 10);
        // Low-RAM devices get scale 0 instead of the default 1.
        if (activityManager.isLowRamDevice()) {
            this.scale = 0;
        }
    }
}
