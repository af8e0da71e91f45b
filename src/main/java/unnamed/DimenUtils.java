package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The display and window helpers of CollectCenterUtils under the name some callers use, with the
 * few they add.
 */
public abstract class DimenUtils extends CollectCenterUtils {
    public static final String TAG = "DimenUtils";

    /**
     * True when the activity can still show UI; otherwise logs that the named screen is gone.
     */
    public static boolean checkActivity(Activity activity, String name) {
        boolean available = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (!available) {
            Logger4.warn(TAG, name + " is not available");
        }
        return available;
    }
}
