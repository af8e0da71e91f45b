/*
 * Pages through the brain's memory query. Each successful result is stored through handleResponse
 * and then the next page is requested. After the last page, the clear task is sent if needed. A
 * failed page or a timeout is only logged, which ends the chain.
 */
package unnamed;

import com.hihonor.collectcenter.collect.memory.BrainExecuteResult;
import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

import java.util.HashMap;

/**
 * Receives one page of the memory query that sendPageMessage starts, stores it through
 * MemoryCollectUtils and asks for the next page until the last one has come.
 */
public class MemoryQueryCallback implements BrainCallback {
    public final MemoryCollectUtils memoryManager;

    public MemoryQueryCallback(MemoryCollectUtils memoryManager) {
        this.memoryManager = memoryManager;
    }

    @Override
    public final void onResult(HashMap hashMap) {
        BrainExecuteResult result = BrainResultHelper.parseExecuteResult(hashMap);
        if (result.getResultCode() == -1) {
            Logger4.error("MemoryUtils", "mBrainCallback fail, page = " + result.getPage());
            return;
        }
        Logger4.info("MemoryUtils", "mBrainCallback page=" + result.getPage() + " pages=" + result.getPages()
            + " size=" + result.getResponse().size());
        MemoryCollectUtils.handleResponse(this.memoryManager, result, true);
        // Pages count from zero. With pages=3, pages 0 and 1 each request the next page, and page
        // 2 ends the loop.
        if (result.getPage() + 1 < result.getPages()) {
            this.memoryManager.sendPageMessage(result.getPage() + 1, 1, 0);
        } else {
            this.memoryManager.sendClearToBrainIfNeeded();
        }
    }

    @Override
    public final void onTimeout() {
        Logger4.info("MemoryUtils", "mBrainCallback onTimeout");
    }
}
