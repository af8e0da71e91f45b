/*
 * Hosts a permission-usage AlertDialog in an activity whose own window is shrunk to one pixel at
 * the top-left, so only the dialog shows. onCreate builds and shows the non-cancelable dialog,
 * hides the mic_permission row unless a fixed package is both available and installed, and
 * registers backCallback on the dialog. dismissDialog is the teardown shared by the back callback
 * and onStop: it unregisters the callback, dismisses and clears the dialog, then finishes the
 * activity.
 */
package com.hihonor.collectcenter.view.common;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.ExportUtils;

import java.util.Optional;

import unnamed.CollectCenterUtils;
import unnamed.DialogClickListener;
import unnamed.DismissConsumer;
import unnamed.FieldElement;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.PermissionDismissListener;
import unnamed.StringResources2;
import unnamed.ViewIds;

/**
 * 权限弹窗
 */
public class PermissionDescriptionDialog extends BaseActivity {

    public static final int initialFlag = 0;

    public AlertDialog dialog;

    /**
     * Back presses arrive here through the registration made on the dialog in onCreate, and go
     * through the same teardown as onStop.
     */
    public final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            Logger4.info("PermissionDescriptionDialog", "onBackInvoked");
            dismissDialog();
        }
    };

    private static void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.show();
    }

    /**
     * Public static wrapper around the private configureActionBar.
     */
    public static void setupActionBar(ActionBar actionBar) {
        configureActionBar(actionBar);
    }

    /**
     * A second call leaves the dialog alone because the field is null by then, and finish() is
     * skipped once the activity is already finishing.
     */
    public final void dismissDialog() {
        Logger4.info("PermissionDescriptionDialog", "dismissDialog");
        if (dialog != null) {
            FieldElement.unregisterDialogBackCallback(dialog, backCallback);
            dialog.dismiss();
            dialog = null;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(34209801, 0);

        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // A 1x1 window at offset 0,0 keeps the activity's own window from covering the screen
        // behind the dialog.
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);

        Optional.ofNullable(getActionBar()).ifPresent(new DismissConsumer(6));
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        boolean isGuardInstalled = CollectCenterUtils.isAppAvailable(getApplicationContext(), "com.hihonor.collect")
                && ExportUtils.isPackageExist(getApplicationContext(), "com.hihonor.collect");

        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_permission_usage, null, false);
        View viewById = dialogView.findViewById(ViewIds.mic_permission);
        if (!isGuardInstalled) {
            viewById.setVisibility(View.GONE);
        }

        String title = getString(StringResources2.permission_usage);

        // With setCancelable(false), back and outside touches do not cancel the dialog, so it
        // closes through the confirm button, backCallback or onStop.
        dialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(title).setView(dialogView).setPositiveButton(StringResources2.dialog_guide_confirm,
                new DialogClickListener(this, 6)).create();
        dialog.setOnDismissListener(new PermissionDismissListener(this));

        // show() is skipped when the activity is already finishing, but the back callback below is
        // still registered.
        if (!isFinishing()) {
            dialog.show();
        }
        FieldElement.registerDialogBackCallback(dialog, backCallback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info("PermissionDescriptionDialog", "onDestroy");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger4.info("PermissionDescriptionDialog", "onStop");
        // Leaving the screen tears the dialog down and finishes the activity, so it is not shown
        // again on return.
        dismissDialog();
    }
}
