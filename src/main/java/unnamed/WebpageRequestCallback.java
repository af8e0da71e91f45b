/*
 * Manages a loading dialog around a webpage request. startTimeout arms a 10-second main-thread
 * timer. Each of the three overridden callbacks cancels that timer and closes the dialog, then
 * either reports failure with a toast or posts work for the first returned item. Every timer and
 * posted task goes through one lazily created main-looper handler, so they run on the UI thread
 * whichever thread calls in.
 */
package unnamed;

import com.hihonor.collectcenter.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.LoadingDialog;

import java.util.List;

public final class WebpageRequestCallback implements DistributedFilesManager.RequestWebpageHtmlCallback {
    public final Context context;
    public Handler handler;
    public final LoadingDialog loadingDialog;
    /**
     * One instance lasts for the object's life, so removeCallbacks can find and cancel the same
     * runnable that startTimeout posted.
     */
    public final DelegatingRunnable timeoutTask = new DelegatingRunnable(this);

    public WebpageRequestCallback(Context context, LoadingDialog loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Reads only the given callback's dialog; it cancels the wait dialog and logs only when a
     * dialog exists.
     */
    public static void closeLoadingDialogTimeout(WebpageRequestCallback callback) {
        LoadingDialog loadingDialog = callback.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancelWaitDialog();
            Logger4.error("ItemClickRequestCallback", "closeLoadingDialogTimeout Failed to open");
        }
    }

    public final void startTimeout() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Calling this twice posts the timer twice; removeCallbacks in each callback clears every
        // pending post of it.
        this.handler.postDelayed(this.timeoutTask, 10000L);
    }

    @Override // com.hihonor.collectcenter.device.DistributedFilesManager.RequestWebpageHtmlCallback
    public final void requestFail() {
        Logger4.error("ItemClickRequestCallback", "handleCreateWebpageHtmlFail fail.");
        Handler handler = this.handler;
        // A null handler means nothing was ever posted, so there is nothing to cancel.
        if (handler != null) {
            handler.removeCallbacks(this.timeoutTask);
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancelWaitDialog();
            Logger4.error("ItemClickRequestCallback", "closeLoadingDialogTimeout Failed to open");
        }
        Context context = this.context;
        if (context != null) {
            Toast.makeText(context, context.getResources().getString(R.string.file_sync_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // com.hihonor.collectcenter.device.DistributedFilesManager.RequestWebpageHtmlCallback
    public final void requestFinish() {
        Logger4.info("ItemClickRequestCallback", "handleRequestFinish");
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.timeoutTask);
        }
        this.loadingDialog.cancelWaitDialog();
    }

    public void requestFinishDelay(long j) {
        MessageFormats.logInfoLong(j, "handleRequestFinishdelay:", "ItemClickRequestCallback");
        Handler handler = this.handler;
        // Without a handler nothing is scheduled, so the delayed finish needs an earlier
        // startTimeout or requestSuccess. Otherwise the timeout is replaced by a FocusRunnable
        // posted j milliseconds later.
        if (handler != null) {
            handler.removeCallbacks(this.timeoutTask);
            this.handler.postDelayed(new FocusRunnable(this, 6), j);
        }
    }

    @Override // com.hihonor.collectcenter.device.DistributedFilesManager.RequestWebpageHtmlCallback
    public final void requestSuccess(List list) {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancelWaitDialog();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.timeoutTask);
        }
        // Only the first item of a non-empty list is used. It is handed to a TaskRunnable3 posted
        // on the main thread, and the handler is created here if startTimeout never created it.
        if (list != null && !list.isEmpty()) {
            WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) list.get(0);
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(new TaskRunnable3(15, this, workSpaceItemEntity));
            return;
        }
        Logger4.error("ItemClickRequestCallback", "requestWebpageHtmlSuccess: list is empty.");
    }
}
