/*
 * Handles a reply delivered to a BrainCallback. The raw map is parsed into a BrainExecuteResult;
 * on result code -1 the page is logged and nothing else happens. Otherwise the page and response
 * are logged, the result goes to MemoryCollectUtils.handleResponse, and the manager may send a
 * clear. The ids taken from the response items are then checked against the static pendingMap and
 * callbackMap shared through MemoryCollectUtils, and each matched id is looked up in the workspace
 * item DAO. onTimeout only logs.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.collect.memory.BrainExecuteResult;
import com.hihonor.collectcenter.collect.memory.BrainResultHelper;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class MemoryBrainCallback implements BrainCallback {
    public final MemoryCollectUtils memoryManager;

    public MemoryBrainCallback(MemoryCollectUtils memoryManager) {
        this.memoryManager = memoryManager;
    }

    @Override
    public final void onResult(HashMap result) {
        MemoryCollectUtils memoryCollectUtils;
        ConcurrentHashMap concurrentHashMap;
        ConcurrentHashMap concurrentHashMap2;
        BrainExecuteResult brainExecuteResult = BrainResultHelper.parseExecuteResult(result);
        // -1 marks failure; such a result is only logged with its page and is never handed to the
        // manager.
        if (brainExecuteResult.getResultCode() == -1) {
            Logger4.error("MemoryUtils", " mBrainCallbackOnce fail, page = " + brainExecuteResult.getPage());
            return;
        }
        StringBuilder r = CollectPreferenceLogger.startBuilder(brainExecuteResult.getPage(), " mBrainCallbackOnce page=", " pages=");
        r.append(brainExecuteResult.getPages());
        r.append(" size=");
        r.append(brainExecuteResult.getResponse().size());
        r.append("\n");
        r.append(brainExecuteResult.getResponse().toString());
        Logger4.i("MemoryUtils", r.toString());
        memoryCollectUtils = this.memoryManager;
        // The manager processes this page first and then decides whether to send a clear.
        MemoryCollectUtils.handleResponse(memoryCollectUtils, brainExecuteResult, true);
        memoryCollectUtils.sendClearToBrainIfNeeded();
        List response = brainExecuteResult.getResponse();
        if (response.size() > 0) {
            // FieldExtractor2(7) maps each response item to an id string, and collecting into a
            // set drops duplicates so each id is handled once.
            Set set = (Set) response.stream().map(new FieldExtractor2(7)).collect(Collectors.toSet());
            if (set != null && set.size() > 0) {
                concurrentHashMap = MemoryCollectUtils.pendingMap;
                // With no pending entries there is nothing to match, so the id loop is skipped.
                if (!concurrentHashMap.isEmpty() && !set.isEmpty()) {
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        String itemUuid = (String) it.next();
                        if (concurrentHashMap.containsKey(itemUuid)) {
                            // A stored value can never be used here as the expected type.
                            if (concurrentHashMap.get(itemUuid) != null) {
                                throw new ClassCastException();
                            }
                            MemoryDataCacheMgr.getInstance().getClass();
                            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).workSpaceItemDao()).findByUuid(itemUuid);
                        } else {
                            // An id that is not pending directly may map through callbackMap to
                            // another id, and that mapped id is then checked against pendingMap.
                            concurrentHashMap2 = MemoryCollectUtils.callbackMap;
                            if (concurrentHashMap2.containsKey(itemUuid)) {
                                String mappedUuid = (String) concurrentHashMap2.get(itemUuid);
                                MemoryDataCacheMgr.getInstance().getClass();
                                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).workSpaceItemDao()).findByUuid(itemUuid);
                                // TextUtils.isEmpty treats both null and an empty mapped id as
                                // absent, so only a real id is looked up in pendingMap.
                                if (!TextUtils.isEmpty(mappedUuid) && concurrentHashMap.containsKey(mappedUuid) && concurrentHashMap.get(mappedUuid) != null) {
                                    throw new ClassCastException();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTimeout() {
        Logger4.error("MemoryUtils", "mBrainCallbackOnce onTimeout");
    }
}
