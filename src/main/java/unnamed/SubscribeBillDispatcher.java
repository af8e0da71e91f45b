/*
 * Queues bill-tag requests against a BillConfigManager and runs them once the bill config is
 * usable. When the status is READY and no refresh is forced, a request runs at once as a
 * BillRequestTask on the app executor. Otherwise its tags are stored in pendingMemories, a single
 * subscription to the manager's listener stream is kept, and a refresh starts for forced or STALE
 * cases. Config updates are handed to a ConfigUpdateTask on the same executor, and both paths lock
 * the dispatcher instance.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.BillConfigStatus;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubscribeBillDispatcher {
    private static final String TAG = "SubscribeBillDispatcher";
    /**
     * Each element is one tags map from requestBills, added only on the path where the request
     * cannot run yet.
     */
    public final ArrayList pendingMemories = new ArrayList();
    public CallbackObserver pendingRequest;
    public final Context context;
    public final BillConfigManager billManager;
    public final BillConfigListener listener;

    public SubscribeBillDispatcher(Context context, BillConfigListener listener) {
        this.context = context;
        this.billManager = BillConfigManager.getInstance(context);
        this.listener = listener;
    }

    /**
     * Static entry point that forwards to the private method, which takes the instance lock.
     */
    public static void handleConfigUpdate(SubscribeBillDispatcher dispatcher, BillConfigData billConfigData) {
        dispatcher.dispatchConfigUpdate(billConfigData);
    }

    private void dispatchConfigUpdate(final BillConfigData billConfigData) {
        // Uses the same monitor as requestBills, so the logged size and the task handoff cannot
        // interleave with a request being queued.
        synchronized (this) {
            Logger4.info(TAG, "pendingMemories size : " + this.pendingMemories.size());
            AppInitHolder.INSTANCE.execute(context, new ConfigUpdateTask(this, billConfigData));
        }
    }

    public final synchronized void requestBills(HashMap tags, boolean forceRefresh) {
        final BillConfigStatus billConfigStatus = billManager.getStatus();
        Logger4.info(TAG, "received request size: " + tags.size() + " current status: " + billConfigStatus + " forceRefresh: " + forceRefresh);

        if (!forceRefresh && billConfigStatus == BillConfigStatus.READY) {
            AppInitHolder.INSTANCE.execute(context, new BillRequestTask(SubscribeBillDispatcher.this, tags));
        } else {
            this.pendingMemories.add(tags);
            final CallbackObserver subscription = this.pendingRequest;
            // A new subscription is made only when none exists or the last one was disposed, so
            // repeated calls do not subscribe twice.
            if (subscription == null || subscription.isDisposed()) {
                final Observable listeners = this.billManager.listeners.asObservable();
                final ResultCallback12 onNext = new ResultCallback12(this, 1);
                final ErrorHandler2 onError = new ErrorHandler2(14);
                final Action2 onComplete = FieldElement.DEFAULT_ACTION;
                final CallbackObserver lambdaSubscriber = new CallbackObserver(onNext, onError, onComplete);
                listeners.subscribe(lambdaSubscriber);
                this.pendingRequest = lambdaSubscriber;
            }
            // A forced call with READY status still queues and refreshes. A non-forced call whose
            // status is neither READY nor STALE queues without a refresh.
            if (forceRefresh || billConfigStatus == BillConfigStatus.STALE) {
                Logger4.info(TAG, "status expired fetchBillConfig");
                billManager.refresh();
            }
        }
    }
}
