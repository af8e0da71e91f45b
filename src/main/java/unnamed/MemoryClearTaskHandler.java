package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

import java.util.HashMap;

/**
 * Answer of the brain's clear-search task. Once it succeeds, the preference that
 * sendClearToBrainIfNeeded reads is set, so the task is not sent again.
 */
public class MemoryClearTaskHandler implements BrainCallback {
    public MemoryClearTaskHandler(MemoryCollectUtils owner) {}

    @Override
    public final void onResult(HashMap hashMap) {
        if (BrainResultHelper.parseExecuteResult(hashMap).getResultCode() == -1) {
            Logger4.info("MemoryUtils", "clearSearchTask failed");
            return;
        }
        Logger4.info("MemoryUtils", "clearSearchTask success");
        AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "collectcenter",
            "com_hihonor_brain_clear_ai_search_res", true);
    }

    @Override
    public final void onTimeout() {
        Logger4.info("MemoryUtils", "clearSearchTask onTimeout");
    }
}
