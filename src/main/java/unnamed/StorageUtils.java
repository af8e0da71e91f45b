/*
 * Static wrapper reporting whether a Context uses device-protected storage.
 */
package unnamed;

import android.content.Context;

public abstract class StorageUtils {
    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
