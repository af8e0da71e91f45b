/*
 * Shows a confirmation dialog for deleting the items passed in through the launching intent, and
 * offers a static helper that removes items from the database by UUID. onCreate reads the selected
 * items, delete count, folder UUID and detail-page flag from the intent. It then builds the dialog
 * with a plural message for the count and attaches listeners that are given this activity.
 * onResume shows the dialog and colors its delete button red, and onDestroy dismisses it, so
 * showing depends on onCreate having built the dialog first.
 */
package com.hihonor.collectcenter.view.fullscreen;

import unnamed.IntentUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;

import unnamed.DeleteClickListener;
import unnamed.CancelClickListener;
import unnamed.DismissListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExportData;

import unnamed.CollectCenterUtils;
import unnamed.DialogUtils;

public class DeleteSelectedDataActivity extends BaseActivity {
    public static final int DEFAULT_DELETE_COUNT = 0;

    public AlertDialog deleteDialog = null;

    public List<ExportData> selectedItems;

    public DeleteSelectedDataActivity activity;

    public String folderItemUuid;

    public boolean isDetailPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        activity = this;
        // This is an unchecked cast, so the element type of the list is not verified here.
        selectedItems = (List<ExportData>) IntentUtils.getSerializable(getIntent(), "selectedData");
        // When the extra is absent the count defaults to 0, and the message then uses the plural
        // form chosen for zero.
        int deleteCount = IntentUtils.getIntExtra(intent, "deleteCount", DEFAULT_DELETE_COUNT);
        folderItemUuid = IntentUtils.getStringExtra(intent, "folderItemUuid");
        isDetailPage = IntentUtils.getBooleanExtra(intent, "isDetailPage", false);
        // The theme is looked up by name at runtime, and getIdentifier returns 0 when that style
        // is not present on the device.
        int theme = getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        // deleteCount is passed twice: first to pick the plural form, then as the format argument,
        // so a count of 3 selects the form for 3 and fills it with 3.
        builder.setMessage(contextThemeWrapper.getResources().getQuantityString(R.plurals.dialog_delete,
                deleteCount, deleteCount));
        builder.setPositiveButton(R.string.menu_delete, new DeleteClickListener(this,
                contextThemeWrapper, deleteCount));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
        deleteDialog = builder.create();
        deleteDialog.setOnDismissListener(new DismissListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dialog dialog = deleteDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (deleteDialog != null) {
            CollectCenterUtils.setAlertWindowType(deleteDialog);
            // The dialog is shown on every resume, so coming back to the activity shows it again.
            deleteDialog.show();
            // AlertDialog creates its buttons only when it is shown, so getButton has to follow
            // show.
            deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(getColor(R.color.magic_functional_red));
        }
    }

    /**
     * Collects each item's uuid in list order and deletes them all with a single deleteByUuids
     * call on the calling thread. A null list throws NullPointerException in the loop.
     */
    public static void deleteSelectedData(List<ExportData> selectedItems) {
        List<String> uuidList = new ArrayList<>();
        for (ExportData item : selectedItems) {
            uuidList.add(item.uuid);
        }
        AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao().deleteByUuids(uuidList);
    }
}
