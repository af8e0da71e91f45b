/*
 * Shows a modal loading dialog while a background task runs, and ends the screen when the task
 * finishes, fails or is cancelled. onCreate reads the intent extras and registers the merge
 * receiver when merging files. initDialog then builds either a percentage dialog or a spinner and
 * hands loadingController and this activity to LoadingManager. The task reports through that
 * controller: it polls isCancel, publishes progress, and calls finish or error, each of which runs
 * dismissDialog. Dismissing either dialog also runs dismissDialog, which closes both dialogs and
 * calls finishSafely on this activity.
 */
package com.hihonor.collectcenter.export.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.android.app.HwProgressDialog;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.manager.MergedBroadCastManager;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;

public class MergeLoadingActivity extends BaseActivity {

    private static final String TAG = "LoadingActivity";
    /**
     * Set from the "is_file_merge" extra; it gates both the receiver registration in onCreate and
     * the unregistration in onDestroy, so the two stay paired.
     */
    private boolean mIsFileMerge = false;
    private HwProgressDialog mLoadingDialog;
    /**
     * Set by either dialog's cancel listener and read by the task through
     * loadingController.isCancel; nothing here resets it to false.
     */
    private boolean mIsCancel;
    /**
     * Chooses the dialog kind in initDialog; only the percentage dialog creates mDialogHelper, so
     * progress reports are dropped while the spinner is shown.
     */
    private boolean mIsProgressBar = false;
    private HnCustomDialogHelper mDialogHelper;
    private AlertDialog mProgressDialog;

    /**
     * Reached from task finish or error and from each dialog's dismiss listener; the repeat call
     * that a dismissal triggers closes nothing more, because safeCloseDialog skips dialogs that
     * are no longer showing.
     */
    private void dismissDialog() {
        safeCloseDialog(mLoadingDialog);
        safeCloseDialog(mProgressDialog);
        CollectCenterUtils.finishSafely(this, TAG);
    }

    /**
     * The cancel listener flags cancellation and clears the first-resume flag (only the finish
     * path sets it true), then dismisses the dialog so its dismiss listener ends the activity.
     */
    private HnCustomDialogHelper getHnCustomDialogHelper(String title) {
        DialogInterface.OnCancelListener onCancelListener = dialog -> {
            mIsCancel = true;
            FakeMainViewActivity.setFirstResumeFlag(false);
            if (dialog != null) {
                dialog.dismiss();
            }
            try {
                if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalStateException e) {
                Logger4.c(TAG, "destroy illegalStateException");
            }
        };
        HnCustomDialogHelper helper = new HnCustomDialogHelper(this, 34013299);
        helper.setContent(title);
        helper.setCancelBtnEnable(true);
        helper.setCancelListener(onCancelListener);
        return helper;
    }

    private void initDialog() {
        String title = AppUtils3.safeGetStringExtra(getIntent(), "loading_title");
        // A missing or empty extra gives an empty message rather than null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (mIsProgressBar) {
            mDialogHelper = getHnCustomDialogHelper(title);
            mProgressDialog = mDialogHelper.getAlertDialog();
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            mProgressDialog.setOnDismissListener(dialog -> dismissDialog());
        } else {
            mLoadingDialog = new HwProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setProgressStyle(0);
            mLoadingDialog.setMessage(title);
            mLoadingDialog.setCancelable(true);
            // Cancelling the spinner only sets the flag; the dialog's own dismissal then fires the
            // dismiss listener below.
            mLoadingDialog.setOnCancelListener(dialog -> mIsCancel = true);
            mLoadingDialog.setOnDismissListener(dialog -> dismissDialog());
            mLoadingDialog.show();
        }
        // Set only after the dialog and mDialogHelper exist, so any callback through the
        // controller finds them in place.
        LoadingManager.getInstance().setLoadingController(loadingController);
        LoadingManager.getInstance().setLoadingContext(this);
    }

    /**
     * Dismisses only a showing dialog, then tells LoadingManager to cancel loading, on normal
     * finish too; exceptions from dismiss are logged and swallowed, so dismissDialog still goes on
     * to finishSafely.
     */
    private void safeCloseDialog(Dialog dialog) {
        if ((dialog != null) && dialog.isShowing()) {
            try {
                dialog.dismiss();
                LoadingManager.getInstance().setCancelLoading();
            } catch (IllegalStateException | IllegalArgumentException e) {
                Logger4.c(TAG, "Unable to dismiss an already dismissed or invalid dialog."
                        + " IllegalStateException | IllegalArgumentException");
            } catch (Exception e) {
                Logger4.c(TAG, "Unable to dismiss an already dismissed or invalid dialog. Exception");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger4.f(TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.f(TAG, "onCreate");
        mIsFileMerge = AppUtils3.safeGetBooleanExtra(getIntent(), "is_file_merge", false);
        mIsProgressBar = AppUtils3.safeGetBooleanExtra(getIntent(), "is_progress_bar", false);
        if (mIsFileMerge) {
            MergedBroadCastManager.getInstance().registerMergedReceiver(this,
                    FileMergeManager.getInstance());
        }
        initDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger4.f(TAG, "onDestroy");
        if (mIsFileMerge) {
            MergedBroadCastManager.getInstance().unRegisterMergedReceiver(this);
            // The merge process can be absent, so its timer is cleared only when one exists.
            if (FileMergeManager.getInstance().getMergeProcess() != null) {
                FileMergeManager.getInstance().getMergeProcess().clearTimer();
            }
        }
    }

    private LoadingController loadingController = new LoadingController() {

        @Override
        public boolean isCancel() {
            return mIsCancel;
        }

        @Override
        public void onPublishProcess(int completeNum, int sumNum) {
            Logger4.f(TAG, "task is running, continue loading");
            // For example, 3 of 4 gives 75.0, posted as 75; with sumNum 0 the float division gives
            // NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
            float process = (float) completeNum / sumNum * 100f;
            if (mDialogHelper != null) {
                // The update is posted to the main looper in order, so a caller on any thread can
                // report progress and updates are applied in the order they were reported.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> mDialogHelper.setProgress((int) process));
            }
        }

        @Override
        public void onTaskError() {
            Logger4.c(TAG, "task error, close loading");
            dismissDialog();
        }

        @Override
        public void onTaskFinish() {
            Logger4.f(TAG, "task finish, close loading");
            // Only the success path sets the first-resume flag to true; cancelling the percentage
            // dialog sets it to false.
            FakeMainViewActivity.setFirstResumeFlag(true);
            dismissDialog();
        }
    };

    /**
     * Every method has a no-op default, so an implementer overrides only what it needs; isCancel
     * defaults to false.
     */
    public interface LoadingController {
        default void onPublishProcess(int completeNum, int sumNum) {

        }

        default void onTaskFinish() {

        }

        default void onTaskError() {

        }

        default boolean isCancel() {
            return false;
        }
    }
}
