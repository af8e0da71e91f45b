package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.Collections;
import java.util.LinkedList;

/**
 * The history-summary manager (log tag SummaryDataManager). FullScreenWindowActivity starts a run:
 * message 2 collects the saved items that still lack an AI summary into pendingItems, message 1
 * sends the next one as history data. Each history request ends in release() (DefaultRequestCallback),
 * which asks for the next item, so one request is outstanding at a time. ActivityLifecycleListener
 * stops the run and quits the worker thread once no activity is in the foreground.
 */
public final class WakeLockManager {
    private static final String TAG = "SummaryDataManager";

    /** The item types that VlmRequestHandler.isNeedGenerateSummary can accept. */
    private static final int[] SUMMARY_TYPES = {1, 2, 4, 5, 9, 12, 18, 20};

    private static volatile WakeLockManager instance;

    public final Object lock = new Object();

    public final LinkedList<WorkSpaceItemEntity> pendingItems = new LinkedList<>();

    public boolean isProcessing;

    public HandlerThread workerThread;

    public OwnerMessageHandler handler;

    private WakeLockManager() {
    }

    public static WakeLockManager getInstance() {
        if (instance == null) {
            synchronized (WakeLockManager.class) {
                if (instance == null) {
                    instance = new WakeLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * One history request finished: the next pending item is sent. Outside a run it does nothing.
     */
    public void release() {
        synchronized (lock) {
            if (!isProcessing || handler == null) {
                return;
            }
            handler.sendEmptyMessage(1);
        }
    }

    /** Message 1: sends the next pending item, or ends the run when none is left. */
    public static void _access$000(WakeLockManager manager) {
        manager.sendNext();
    }

    /** Message 2: collects the items without a summary, then sends the first. */
    public static void _access$100(WakeLockManager manager) {
        manager.collectPending();
    }

    private void collectPending() {
        Context context = CollectCenterApplication.baseInstance;
        LinkedList<WorkSpaceItemEntity> items = new LinkedList<>();
        for (int type : SUMMARY_TYPES) {
            for (WorkSpaceItemEntity item : AppDatabase.getInstance(context).workSpaceItemDao().getItemsByType(type)) {
                if (VlmRequestHandler.isNeedGenerateSummary(item) && !WorkSpaceItemEntity.isSummaryGenerated(item)) {
                    items.add(item);
                }
            }
        }
        Logger4.info(TAG, "history items without summary: " + items.size());
        synchronized (lock) {
            if (!isProcessing || handler == null) {
                return;
            }
            pendingItems.addAll(items);
            handler.sendEmptyMessage(1);
        }
    }

    private void sendNext() {
        WorkSpaceItemEntity item;
        synchronized (lock) {
            if (!isProcessing) {
                return;
            }
            item = pendingItems.poll();
            if (item == null) {
                Logger4.info(TAG, "history summary done");
                isProcessing = false;
                return;
            }
        }
        // With the feature off nothing is sent, so no release() follows: the next item goes at once.
        if (!FeatureConfig.SUPPORT_AI_SUMMARY) {
            release();
            return;
        }
        VlmRequestHandler.generateSummary(true, CollectCenterApplication.baseInstance,
                Collections.singletonList(item), false, null);
    }
}
