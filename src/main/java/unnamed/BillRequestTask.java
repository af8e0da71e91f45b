package unnamed;

import java.util.Map;

/**
 * Serves one queued memory at once with the bill config that is already ready.
 */
public final class BillRequestTask implements Runnable {
    public final SubscribeBillDispatcher dispatcher;
    public final Map memory;

    public BillRequestTask(SubscribeBillDispatcher dispatcher, Map memory) {
        this.dispatcher = dispatcher;
        this.memory = memory;
    }

    @Override
    public void run() {
        dispatcher.listener.onBillConfig(memory, dispatcher.billManager.configData);
    }
}
