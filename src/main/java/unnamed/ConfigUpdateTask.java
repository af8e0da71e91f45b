package unnamed;

import com.hihonor.collectcenter.business.bill.bean.BillConfigData;

import java.util.ArrayList;
import java.util.Map;

/**
 * Once a bill config arrives, hands it every memory that waited for it, in the order they were
 * queued, and empties the queue.
 */
public final class ConfigUpdateTask implements Runnable {
    public final SubscribeBillDispatcher dispatcher;
    public final BillConfigData config;

    public ConfigUpdateTask(SubscribeBillDispatcher dispatcher, BillConfigData config) {
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public void run() {
        ArrayList pending;
        synchronized (dispatcher) {
            pending = new ArrayList(dispatcher.pendingMemories);
            dispatcher.pendingMemories.clear();
        }
        for (Object memory : pending) {
            dispatcher.listener.onBillConfig((Map) memory, config);
        }
    }
}
