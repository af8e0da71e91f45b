/*
 * Shows a single tip dialog about screenshot collection, with a message chosen by whether a
 * particular package is installed. Its confirm button calls handleConfirm, which reports
 * first-time use with the time since onResume and stores the first-use flag. If a screenshot
 * bitmap is set, handleConfirm saves it with the intent's extras as options, then reports
 * collection type 2 as completed. Any dismissal, including the one AlertDialog performs after the
 * confirm click, runs dismissDialog, which finishes the activity.
 */
package com.hihonor.collectcenter.view.common;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.collector.CollectCallback;
import com.hihonor.collectcenter.gesturecollect.collector.ScreenshotCollector;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;

import unnamed.IntentUtils;

import unnamed.LogUtils;
import unnamed.ReportHelper;

public class ScreenShotDialogActivity extends BaseActivity {

    public AlertDialog dialog;

    /**
     * Static, so it is shared across instances and outlives this activity; handleConfirm saves it
     * only when it is non-null.
     */
    public static Bitmap screenshot;

    /**
     * Set after super.onResume(); handleConfirm reports the milliseconds since then.
     */
    public long startTime;

    /**
     * The save's own completion is only logged: handleConfirm reports the collection as completed
     * once, whether or not there was a screenshot to save.
     */
    private static final CollectCallback SAVE_CALLBACK = new CollectCallback() {
        @Override
        public void onCollectCompleted(int collectType) {
            LogUtils.info("ScreenShotDialogActivity", "screenshot saved, result=" + collectType);
        }

        @Override
        public void startServiceAndFinish(ComponentName componentName, Bundle args) {
            LogUtils.info("ScreenShotDialogActivity", "startServiceAndFinish");
        }
    };

    private static void setFirstUsedFlag(Context context) {
        // Here first use is recorded by storing false under first_screen_shot in the collectcenter
        // preferences.
        AppUtils2.putPrefBoolean(context, "collectcenter", "first_screen_shot", false);
    }

    /**
     * Static, so it takes the activity explicitly; the button lambda in onCreate passes this along
     * with the prepared options.
     */
    public static void handleConfirm(ScreenShotDialogActivity screenShotDialogActivity, Bundle saveOptions) {
        ReportHelper.reportFirstTimeStart(7, 1, Math.abs(System.currentTimeMillis() - screenShotDialogActivity.startTime));
        setFirstUsedFlag(screenShotDialogActivity);
        if (screenshot != null) {
            new ScreenshotCollector().performCollect(screenshot, saveOptions, SAVE_CALLBACK);
        }
        GestureRequestWorker.getsInstance().handleCollectCompleted(2);
    }

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        LogUtils.info("ScreenShotDialogActivity", "onCreate");
        LayoutInflater inflater = LayoutInflater.from(ScreenShotDialogActivity.this);
        View view = inflater.inflate(R.layout.activity_tip_dialog, null);
        // getIdentifier resolves the dialog theme by name at runtime and returns 0 when the device
        // has no such resource.
        int style = getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        HwTextView title = view.findViewById(R.id.guide_dialog_title);
        TextView content = view.findViewById(R.id.guide_dialog_content);
        RelativeLayout readLayout = view.findViewById(R.id.dialog_content_read_rl);
        readLayout.setVisibility(View.GONE);
        Context context = new ContextThemeWrapper(ScreenShotDialogActivity.this, style);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
        // The message variant depends only on whether that package is installed.
        String hasLandSpaceCollectApp = ExportUtils.isPackageExist(title.getContext(), "com.hihonor.collect") ? getString(R.string.screen_shot_dialog) : getString(R.string.screen_shot_dialog_no_video);
        title.setText(R.string.kind_tips);
        content.setText(hasLandSpaceCollectApp);
        content.setGravity(Gravity.START);
        // Falls back to an empty Bundle, so the collector always receives options even when there
        // is no intent or no extras.
        Bundle saveOptions = getIntent() != null ? IntentUtils.getExtras(getIntent()) : null;
        if (saveOptions == null) {
            saveOptions = new Bundle();
        }
        // A final copy is needed because saveOptions is reassigned above, and a lambda can capture
        // only effectively final locals.
        final Bundle confirmOptions = saveOptions;
        // A button set through the builder makes the dialog dismiss itself after the click, so
        // handleConfirm is followed by the dismiss listener finishing the activity.
        builder.setPositiveButton(R.string.dialog_guide_confirm,
                (dialogInterface, which) -> handleConfirm(this, confirmOptions));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        CollectCenterUtils.setAlertWindowType(dialog);
        dialog.show();
        DialogInterface.OnDismissListener dialogOnDismissListener = this::dismissDialog;
        dialog.setOnDismissListener(dialogOnDismissListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    private void dismissDialog(DialogInterface dialog) {
        // Clearing the field lets a repeated call skip the dismiss and only log and finish.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        LogUtils.info("ScreenShotDialogActivity", "dismissDialog");
        CollectCenterUtils.finishSafely(this, "ScreenShotDialogActivity");
    }
}
