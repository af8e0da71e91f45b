/*
 * Logs whether a memory update sent to the brain succeeded. A result code of -1 counts as failure
 * and any other code as success. A timeout is logged too, and nothing is retried.
 */
package unnamed;

import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

import java.util.HashMap;

/**
 * Only logs the outcome of a memory update sent to the brain.
 */
public class MemoryUpdateCallback implements BrainCallback {
    public MemoryUpdateCallback(MemoryCollectUtils owner) {}

    @Override
    public final void onResult(HashMap hashMap) {
        if (BrainResultHelper.parseExecuteResult(hashMap).getResultCode() == -1) {
            Logger4.info("MemoryUtils", "mUpdateBrainCallback failed");
        } else {
            Logger4.info("MemoryUtils", "mUpdateBrainCallback success");
        }
    }

    @Override
    public final void onTimeout() {
        Logger4.info("MemoryUtils", "mUpdateBrainCallback onTimeout");
    }
}
