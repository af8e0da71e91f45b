// Stand-in for the memory client of the system's brain service (com.hihonor.brain), outside code that no
// registry serves: the device's memory engine is not on this machine, so no request reaches it. Each call
// is logged and refused (false); callbacks are not called, as with a service that never binds.
package unnamed;

import android.util.Log;

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;

import java.util.HashMap;
import java.util.List;

public final class MemoryManager {
    private static final String TAG = "MemoryManager";

    private static volatile MemoryManager instance;

    private MemoryManager() {
    }

    public static MemoryManager getInstance() {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    instance = new MemoryManager();
                }
            }
        }
        return instance;
    }

    private static boolean refuse(String request) {
        Log.w(TAG, request + ": brain service not available");
        return false;
    }

    /** Asks the brain to drop the search results it derived from this app's items. */
    public boolean executeClearSearchTask(BrainCallback callback) {
        return refuse("executeClearSearchTask");
    }

    /** Asks for the memories of one page, or of the given data ids when dataIds is not null. */
    public boolean requestMemory(int page, BrainCallback callback, List dataIds) {
        return refuse("requestMemory page=" + page);
    }

    /** Sends changed memory records (a JSON array) to the brain. */
    public boolean updateMemoryData(String memoryJson, BrainCallback callback) {
        return refuse("updateMemoryData");
    }

    /** Saves memory records (a JSON array) in the brain. */
    public boolean saveMemory(String memoryJson, BrainCallback callback) {
        return refuse("saveMemory");
    }

    /** Donates one item's data to the brain for a scene such as a parking place or a pickup code. */
    public boolean donateData(String scene, String dataId, String fromPkg, String content, int dataType,
            ImRawDataResp resp, String params, String activeService, int collectType, boolean needDonateBrain,
            String category, String subCategory, String description, List entities) {
        return refuse("donateData " + scene);
    }
}
