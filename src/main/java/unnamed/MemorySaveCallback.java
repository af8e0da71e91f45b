/*
 * Logs the outcome of a save request. onResult parses the result map and treats code -1 as failure
 * and any other code as success, and onTimeout logs its own message.
 */
package unnamed;

import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

import java.util.HashMap;

public class MemorySaveCallback implements BrainCallback {
    public MemorySaveCallback(MemoryCollectUtils owner) {}

    @Override
    public final void onResult(HashMap hashMap) {
        if (BrainResultHelper.parseExecuteResult(hashMap).getResultCode() == -1) {
            Logger4.info("MemoryUtils", "mSaveBrainCallback failed");
        } else {
            Logger4.info("MemoryUtils", "mSaveBrainCallback success");
        }
    }

    @Override
    public final void onTimeout() {
        Logger4.info("MemoryUtils", "mSaveBrainCallback onTimeout");
    }
}
