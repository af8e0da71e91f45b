/*
 * Logs whether a memory-data request succeeded or timed out, based on the result code parsed from
 * the result map.
 */
package unnamed;

import java.util.HashMap;

import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

public class MemoryDataHandler implements BrainCallback {
    public MemoryDataHandler(MemoryCollectUtils collectUtils){

    }

    @Override
    public final void onResult(HashMap map) {
        // A result code of -1 is failure; any other code counts as success.
        if (BrainResultHelper.parseExecuteResult(map).getResultCode() == -1) {
            Logger4.c("MemoryUtils", "handleMemoryData failed");
        } else {
            Logger4.f("MemoryUtils", "handleMemoryData success");
        }
    }

    @Override
    public final void onTimeout() {
        Logger4.c("MemoryUtils", "handleMemoryData delete time out");
    }
}
