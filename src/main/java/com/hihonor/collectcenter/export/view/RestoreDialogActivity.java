/*
 * Shows one message dialog whose text comes from the intent's "message" extra and passes the
 * user's choice to the RestoreAppManager singleton. Cancel calls handleCancelClick, and the
 * restore-guide button calls doAgreeRestoreApp. Either button, or any other dismissal, ends in
 * dismissDialog, which finishes the activity.
 */
package com.hihonor.collectcenter.export.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.RestoreAppManager;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.StringResources2;

public class RestoreDialogActivity extends BaseActivity {
    private static final String TAG = "TipDialogActivity";

    private AlertDialog mRestoreAppDialog;

    private Activity mContext;

    /**
     * Key of the intent extra that a caller sets to supply the dialog text.
     */
    public interface RestoreAppExtraInfo {
        public static final String message = "message";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info(TAG, "onCreate");
        mContext = this;
        Intent intent = getIntent();
        String tipMessage =  AppUtils3.safeGetStringExtra(intent, RestoreAppExtraInfo.message);
        initDialog(tipMessage);
    }

    private void initDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setNegativeButton(mContext.getResources().getString(StringResources2.cancel),
                (DialogInterface dialog, int which) -> {
                    Logger4.info(TAG, "restoreApp cancel click");
                    RestoreAppManager.getInstance().handleCancelClick();
                });
        builder.setPositiveButton(mContext.getResources().getString(StringResources2.guide_to_restore),
                (DialogInterface dialog, int which) -> {
                    Logger4.info(TAG, "restoreApp do Agree click");
                    RestoreAppManager.getInstance().doAgreeRestoreApp();
                });
        // AlertDialog buttons dismiss the dialog after their handlers run, so this listener
        // finishes the activity after either choice as well as on back or an outside touch.
        builder.setOnDismissListener(dialog -> {
            dismissDialog();
        });
        mRestoreAppDialog = builder.create();
        Logger4.info(TAG, "restoreApp dialog show");
        mRestoreAppDialog.show();
    }

    private void dismissDialog() {
        // Here the dialog is already dismissed, so dismiss is a no-op. Nulling the field drops the
        // reference before the activity finishes.
        if (mRestoreAppDialog != null) {
            mRestoreAppDialog.dismiss();
            mRestoreAppDialog = null;
        }
        CollectCenterUtils.finishSafely(this, TAG);
    }
}
