// Stand-in for the cloud picture comprehension service (the server that learns memories from
// uploaded image resource ids), outside code that can't be had here. A request is logged and
// answered at once with nothing learned: the callback gets a null memory with the final flag set.
package unnamed;

import android.util.Log;

import java.util.List;

public final class ComprehensionManager {
    private static final String TAG = "ComprehensionManager";

    private static volatile ComprehensionManager instance;

    private ComprehensionManager() {
    }

    public static ComprehensionManager getInstance() {
        if (instance == null) {
            synchronized (ComprehensionManager.class) {
                if (instance == null) {
                    instance = new ComprehensionManager();
                }
            }
        }
        return instance;
    }

    public static void comprehend(List<String> resourceIds, RawDataCallback callback) {
        Log.i(TAG, "comprehend " + (resourceIds == null ? 0 : resourceIds.size()) + " images: service not available");
        if (callback != null) {
            callback.onDataReceived(null, true);
        }
    }
}
