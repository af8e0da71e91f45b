/*
 * Hosts a rename dialog for an item passed as serialized ExportData under the extra exportData.
 * Each onResume registers a home-key listener, works out the editable name, and builds and shows
 * the dialog. onPause unregisters the listener and calls dismissDialog, which dismisses any dialog
 * and finishes the activity, so leaving the screen ends it. Without exportData no dialog is made
 * and the activity finishes at once. finish turns off the window transition by passing 0 for both
 * animations.
 */
package com.hihonor.collectcenter.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Optional;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.RenameDialog;
import unnamed.RenameHomeKeyListener;
import unnamed.RenameActivityCallback;
import unnamed.SmallWindowManager;
import unnamed.StringResources2;

public class RenameDialogActivity extends Activity {
    public RenameDialog renameDialog;
    public ExportData exportData;
    public String itemName;
    /**
     * Zero, used both as the default request code and as the animation resource in finish.
     */
    public static final int defaultFlag = 0;
    public final RenameHomeKeyListener homeKeyListener = new RenameHomeKeyListener(this);
    /**
     * Holds the dialog to dismiss, and is empty when no ExportData arrived; it is set in onResume,
     * which must run before dismissDialog reads it.
     */
    public Optional<AlertDialog> dismissOptional;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SmallWindowManager.INSTANCE.addOnHomeKeyListener(homeKeyListener);
        // The request code is only logged.
        int requestCode = AppUtils3.safeGetIntExtra(getIntent(), "requestCode", defaultFlag);
        exportData = (ExportData) AppUtils3.safeGetSerializableExtra(getIntent(), "exportData");
        MessageFormats.logInfoInt(requestCode, "createDialog request code: ", "DialogActivityUtils");
        if (exportData != null) {
            Logger4.info("DialogActivityUtils", "createDialog: ");
            // This removes the extension: for item_name report.pdf, index is 6 and itemName
            // becomes report. A leading dot (index 0), no dot (-1), or item_type 7 keeps the whole
            // name.
            int index = exportData.item_name.lastIndexOf(".");
            if (index > 0 && exportData.item_type != 7) {
                itemName = exportData.item_name.substring(0, index);
            } else {
                itemName = exportData.item_name;
            }
            renameDialog = new RenameDialog(this, StringResources2.rename_item, new RenameActivityCallback(this));
            // Passes the length of itemName, or 0 when it is empty, together with the text itself.
            int selectionLength = TextUtils.isEmpty(itemName) ? 0 : itemName.length();
            renameDialog.setInitialText(selectionLength, itemName);
            // ofNullable guards against create returning null; in that case the else branch below
            // finishes the activity.
            dismissOptional = Optional.ofNullable(renameDialog.create());
        } else {
            dismissOptional = Optional.empty();
        }

        if (dismissOptional.isPresent()) {
            dismissOptional.get().setOnDismissListener(this::handleDismiss);
            dismissOptional.get().setCanceledOnTouchOutside(false);
            CollectCenterUtils.setAlertWindowType(dismissOptional.get());
            dismissOptional.get().show();
        } else {
            // With no dialog to show, this just logs and finishes the activity.
            dismissDialog();
        }
    }

    private void handleDismiss(DialogInterface dialogInterface) {
        dismissDialog();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SmallWindowManager.INSTANCE.removeOnHomeKeyListener(homeKeyListener);
        dismissDialog();
    }

    public final void dismissDialog() {
        if (dismissOptional.isPresent()) {
            dismissOptional.get().dismiss();
        }
        Logger4.info("DialogActivityUtils", "dismissDialog");
        CollectCenterUtils.finishSafely(this, "DialogActivityUtils");
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(defaultFlag, defaultFlag);
    }
}
