/*
 * Shows a non-cancelable dialog that guides the user to grant the overlay permission. It offers
 * prohibit, cancel and go-to-settings buttons, each wired through a DialogClickListener. The
 * dialog is built once in onCreate, shown on every onResume after its window type is set, and
 * dismissed on onStop, so it reappears whenever the activity returns to the foreground. When a
 * result arrives, the dialog is dismissed, a DispatchRunnable3 is posted to the main looper and
 * the activity finishes. dispatchActivityResult exposes handleActivityResult, which branches on
 * the permission check.
 */
package com.hihonor.collectcenter.view.capsulewindow.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.DialogClickListener;
import unnamed.DimenIds;
import unnamed.DispatchRunnable3;
import unnamed.Logger4;
import unnamed.OverlayPermitHelper;
import unnamed.OverlayPermitHolder;
import unnamed.PermissionUtils;
import unnamed.SmallWindowManager;
import unnamed.StringResources2;

/**
 * Shows a dialog that guides the user to grant the overlay permission.
 */
public class OverlayPermitActivity extends BaseActivity {
    /**
     * Stays null when the permission extra is not overlay or the activity is already finishing,
     * which makes onResume and onStop skip the dialog.
     */
    public AlertDialog alertDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info("OverlayPermitActivity", "onCreate");
        // Any other permission value leaves the activity without a dialog; it is not finished
        // here.
        if (!TextUtils.equals(
                AppUtils3.safeGetStringExtra(getIntent(), "permission"), "overlay")) {
            Logger4.error("OverlayPermitActivity", "Useless permission.");
            return;
        }
        OverlayPermitHolder overlayPermitHolder = new OverlayPermitHolder(this);
        OverlayPermitHelper overlayPermitHelper = new OverlayPermitHelper(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        HwTextView hwTextView = new HwTextView(this);
        hwTextView.getPaint().setFakeBoldText(true);
        hwTextView.setText(StringResources2.guide_to_grant_permission);
        Resources resources = getResources();
        // Padding and text size come from dimension resources; with null Resources the title keeps
        // its default padding and size.
        if (resources != null) {
            int horizontal = resources.getDimensionPixelSize(DimenIds.custom_dp_24);
            int vertical = resources.getDimensionPixelSize(DimenIds.custom_dp_16);
            hwTextView.setPaddingRelative(horizontal, vertical, horizontal, vertical);
            hwTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) resources.getDimensionPixelSize(R.dimen.magic_master_title_1));
        }
        // No dialog is created for an activity that is already finishing.
        if (!isFinishing()) {
            // Because it is not cancelable, back presses and outside taps do not dismiss it; the
            // buttons, onStop and onActivityResult do.
            builder.setMessage(StringResources2.guide_to_grant_permission_title)
                    .setCustomTitle(hwTextView)
                    .setCancelable(false)
                    .setNegativeButton(StringResources2.negative_prohibit_button,
                            new DialogClickListener(overlayPermitHolder, 7))
                    .setNeutralButton(StringResources2.cancel,
                            new DialogClickListener(overlayPermitHelper, 8))
                    .setPositiveButton(StringResources2.go_to_settings,
                            new DialogClickListener(this, 9));
           alertDialog = builder.create();
        } else {
            alertDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info("OverlayPermitActivity", "onDestroy");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger4.info("OverlayPermitActivity", "onStop");
        if (alertDialog != null) {
            Logger4.info("OverlayPermitActivity", "alertDialog dismiss");
            alertDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger4.info("OverlayPermitActivity", "onResume");
        if (alertDialog != null) {
            // The window type is set before every show, not only the first.
            CollectCenterUtils.setAlertWindowType(alertDialog);
            alertDialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger4.info("OverlayPermitActivity", "onActivityResult");
        CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
        Context applicationContext = collectCenterApplication.getApplicationContext();
        // Dismissed before finish so the dialog's window is not left attached to a finished
        // activity.
        if (alertDialog != null) {
            Logger4.info("OverlayPermitActivity", "alertDialog dismiss");
            alertDialog.dismiss();
        }
        Logger4.info("OverlayPermitActivity", "onActivityResult");
        // The follow-up runs on the main thread after this method returns, and gets the
        // application context because this activity finishes right below.
        new Handler(Looper.getMainLooper()).post(
                new DispatchRunnable3(26, this,
                        applicationContext));
        finish();
    }

    public static void dispatchActivityResult(OverlayPermitActivity activity, Context context) {
        activity.handleActivityResult(context);
    }

    private void handleActivityResult(Context context) {
        // Without full permissions the floating window is opened for this activity; otherwise
        // showSideBarOnHomeKey is called.
        if (!PermissionUtils.checkTipsAndAllPermission(context)) {
            SmallWindowManager.INSTANCE.openFloatWindow(this, true, null);
        } else {
            SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
        }
    }

}
