package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the information that a memory's extraction found (a bill, for instance) to the bill
 * request queue: each memory goes in as one map with the keys that the bills manager
 * (ObjectCache.onBillConfig) reads once the bill config is ready.
 */
public final class MemoryAttachSyncer {
    public static volatile MemoryAttachSyncer instance;
    public final SubscribeBillDispatcher dispatcher;

    private MemoryAttachSyncer(Context context) {
        this.dispatcher = new SubscribeBillDispatcher(context, ObjectCache.getInstance());
    }

    public static MemoryAttachSyncer getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryAttachSyncer.class) {
                if (instance == null) {
                    instance = new MemoryAttachSyncer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Queues one memory; getInstance must have run first. A served config answers at once, an
     * outdated one is fetched again first.
     */
    public static void sync(String dataId, int fromOperation, Map information, String uri, String fromPkg,
                            String fromActivity) {
        HashMap<String, Object> memory = new HashMap<>();
        memory.put("itemUuid", dataId);
        memory.put("fromOperation", fromOperation);
        memory.put("information", information);
        memory.put("uri", uri);
        memory.put("fromPkg", fromPkg);
        memory.put("fromActivity", fromActivity);
        instance.dispatcher.requestBills(memory, false);
    }
}
