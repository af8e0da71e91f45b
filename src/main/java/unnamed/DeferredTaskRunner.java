/*
 * Runs one of many small deferred actions on a stored target, chosen by the action code given at
 * construction, so a single Runnable class can be posted for unrelated screens. run casts the
 * target to the type its code expects and performs that step once; a code paired with the wrong
 * target type fails with ClassCastException when it runs. Most cases call back into the target,
 * while case 6 queries the database and posts its result to the main looper.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.tencent.cos.xml.CosTrackSonarService;

import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.function.Consumer;

public final class DeferredTaskRunner implements Runnable {
    /**
     * Selects the case in run; a code without its own case, such as 0 or 9, takes the default
     * branch and needs a PullRefreshCallback target.
     */
    public final int action;
    public final Object target;

    public DeferredTaskRunner(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }


    @Override
    public final void run() {
        switch (this.action) {
            // Kinds that nothing builds (and the library internals among them) were moved aside,
            // out of the build (see README).
            case 4:
                ((RichTextNoteHolder) this.target).openNote();
                return;
            case 5:
                // Hands the target to a static helper on its own class.
                CosTrackSonarService.a((CosTrackSonarService) this.target);
                return;
            case 6:
                CreateSetAnimHelper createSetAnimHelper = (CreateSetAnimHelper) this.target;
                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao13();
                int count = 0;
                // Counts items that are not deleted, not hidden and have no device udid, excluding
                // item_type '7' and '13'.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0,
                        "SELECT COUNT(1) FROM workspace_item WHERE is_delete = 0 AND device_udid IS NULL AND  hide = 0  AND item_type not in ('7','13')");
                androidx.room.RoomDatabase database = dao.database;
                // Room rejects this blocking query if it runs inside a suspending transaction on
                // this thread.
                database.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(database, query);
                // The finally block closes the cursor and releases the pooled query even when
                // reading fails.
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Only a non-zero count is posted to the main looper, e.g. 3 matching items post
                // DeferredTask2 with 3; with zero nothing is posted.
                if (count != 0) {
                    new Handler(Looper.getMainLooper()).post(new DeferredTask2(count, 3, createSetAnimHelper));
                    return;
                }
                return;
            case 7:
                ((CustomAppBarBehavior) this.target).animating = false;
                return;
            case 8:
                EditText editText = (EditText) this.target;
                // Focus is requested now, and the ViewRunnable is posted to the view's queue so it
                // runs on a later pass, after focus is set.
                editText.requestFocus();
                editText.post(new ViewRunnable(editText, 5));
                return;
            case 10:
                ((LambdaConsumer) this.target).accept(null);
                return;
            case 11:
                ((Consumer) this.target).accept(null);
                return;
            case 12:
                DeviceWatcher deviceWatcher = (DeviceWatcher) this.target;
                // The listener is read and called while holding stateLock, so code that holds the
                // same lock cannot swap it mid-call; a null listener is skipped.
                synchronized (deviceWatcher.stateLock) {
                    ServiceReadyListener serviceReadyCallback = deviceWatcher.serviceReadyListener;
                    if (serviceReadyCallback != null) {
                        serviceReadyCallback.onServiceReady();
                    }
                }
                return;
            case 13:
                DeviceWatcherStub deviceWatcherStub = (DeviceWatcherStub) this.target;
                // Same as case 12, reached through the stub's watcher.
                synchronized (deviceWatcherStub.deviceWatcher.stateLock) {
                    ServiceReadyListener serviceReadyCallback2 = deviceWatcherStub.deviceWatcher.serviceReadyListener;
                    if (serviceReadyCallback2 != null) {
                        serviceReadyCallback2.onServiceReady();
                    }
                }
                return;
            case 17:
                ScaleAnimCreator.runEndCallback((ScaleAnimCreator) this.target);
                return;
            case 19:
                ServiceSwitchManager.dispatch((EnhanceCallback) this.target);
                return;
            case 20:
                ((AuthResultCallback) this.target).onSuccess();
                return;
            case 22:
                FileOceanClientWatcherStub clientWatcherStub2 = (FileOceanClientWatcherStub) this.target;
                // With no listener there is nothing to notify.
                if (clientWatcherStub2.service.listener != null) {
                    clientWatcherStub2.service.listener.onConnect();
                    return;
                }
                return;
            case 24:
                FilterDialog filterDialog = (FilterDialog) this.target;
                View view = filterDialog.panelLayout;
                // Measures the panel with the parent's width as an upper bound and unbounded
                // height, giving its natural height before the animator starts.
                view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                filterDialog.panelHeight = filterDialog.panelLayout.getMeasuredHeight();
                StringBuilder sb = new StringBuilder(" mContentFilterTipView : ");
                MessageFormats.logInfoAppended("FilterManager", filterDialog.panelHeight, sb);
                filterDialog.panelAnimator.start();
                return;
            case 25:
                FolderDetailController folderDetailController = (FolderDetailController) this.target;
                Logger4.debug("FolderDetailController", "onResume: clipboard folder syncWorkSpace.");
                Context context = folderDetailController.getContext();
                // With no context the sync is skipped.
                if (context != null) {
                    DistributedFilesManager.getInstance(context).syncByEnterClipboard();
                    return;
                }
                return;
            case 27:
                FullScreenController fullScreenController = ((DistributedListener) this.target).controller;
                // Both the highlighted uuid and the adapter are needed for the check; if either is
                // null, only a warning is logged.
                if (fullScreenController.highlightItemUuid == null || fullScreenController.adapter == null) {
                    Logger4.warn("FullScreenController", "mAnchorViewItemUuid or mFullScreenAdapter is null");
                    return;
                }
                Iterator it = fullScreenController.adapter.items.iterator();
                // z stays true unless the highlighted uuid is found among the adapter's items, so
                // the bubble is dismissed once that item is gone from the list.
                boolean z = true;
                while (it.hasNext()) {
                    if (fullScreenController.highlightItemUuid.equals(((WorkSpaceItemEntity) it.next()).item_uuid)) {
                        z = false;
                        break;
                    }
                }
                StringFormatter.logBooleanValue("isNeedDismissBubble:", "FullScreenController", z);
                if (z) {
                    HnBubblePop hnBubblePop = fullScreenController.bubblePop;
                    if (hnBubblePop != null && hnBubblePop.isShowing()) {
                        fullScreenController.bubblePop.dismiss();
                        // Dismissal stores the first-use tip flag in preferences and clears the
                        // bubble and uuid, so a later run finds the uuid null and stops at the
                        // warning above.
                        AppUtils2.putPrefBoolean(fullScreenController.getContext(), "collectcenter", "distributed_first_use_tips", true);
                        fullScreenController.bubblePop = null;
                        fullScreenController.highlightItemUuid = null;
                        return;
                    }
                    Logger4.warn("FullScreenController", "mHnBubbleView is null or mHnBubbleView is not showing");
                    return;
                }
                return;
            case 28:
                FullScreenController fullScreenController2 = ((SyncAppendListener) this.target).controller;
                // Ends the refresh indicator before the bubble is refreshed.
                fullScreenController2.swipeRefreshLayout.notifyRefreshStatusEnd();
                fullScreenController2.refreshBubble();
                return;
            default:
                // Every code without its own case lands here, casts the target to
                // PullRefreshCallback and starts an asynchronous workspace sync from its owner's
                // context.
                DistributedFilesManager.getInstance(((PullRefreshCallback) this.target).owner.getContext()).syncWorkSpaceAsync();
                return;
        }
    }
}
