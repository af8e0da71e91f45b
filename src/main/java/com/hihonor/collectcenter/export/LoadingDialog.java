/*
 * Wraps one progress dialog. showWaitDialog builds and shows a new dialog, and cancelWaitDialog
 * cancels a shown one and then drops both the dialog and the context. showWaitDialog needs the
 * context, so once a shown dialog has been cancelled this instance no longer shows anything. A
 * user cancel, such as back, reaches the callback through mCancelListener and leaves the fields
 * set.
 */
package com.hihonor.collectcenter.export;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.hihonor.android.app.HwProgressDialog;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;

public class LoadingDialog {
    private static final String TAG = "LoadingDialog";
    private HwProgressDialog mLoadingDialog;
    private OnDialogCancelCallback mCancelCallback;
    private Context mContext;
    /**
     * Forwards a user cancel to the callback, if one is set, at the time of the cancel.
     */
    private final DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mCancelCallback != null) {
                mCancelCallback.onDialogCanceled();
            }
        }
    };

    public LoadingDialog(Context context) {
        mContext = context;
    }

    /**
     * Acts only when a dialog is showing. The caught IllegalArgumentException covers a dialog
     * whose window is no longer attached.
     */
    public void cancelWaitDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
                mLoadingDialog = null;
                mContext = null;
            }
        } catch (IllegalArgumentException exception) {
            Logger4.logError(TAG, "cancelWaitDialog exp");
        }
    }

    public void setCancelCallback(OnDialogCancelCallback callback) {
        mCancelCallback = callback;
    }

    public void showWaitDialog(String content) {
        if (mContext == null) {
            Logger4.logInfo(TAG, "mContext is null.");
            return;
        }
        cancelWaitDialog();
        try {
            // The theme is looked up by name at run time; getIdentifier returns 0 when the name is
            // absent, and the dialog then gets the default theme.
            int theme = mContext.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.AppError",
                    null, null);
            mLoadingDialog = new HwProgressDialog(mContext, theme);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setProgressStyle(0);

            mLoadingDialog.setMessage(content);
            // Cancelable, so back cancels the dialog and fires the cancel callback, while touches
            // outside do not close it.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setOnCancelListener(mCancelListener);
            CollectCenterUtils.setAlertWindowType(mLoadingDialog);
            mLoadingDialog.show();
        } catch (WindowManager.BadTokenException exception) {
            Logger4.logError(TAG, "showWaitDialog badTokenException:" + exception.getMessage());
        }
    }

    public interface OnDialogCancelCallback {
        void onDialogCanceled();
    }
}
