/*
 * Shows a naming dialog for a workspace item, then either saves the item under the chosen name or
 * clears and deletes it, depending on which listener callback fires, and posts the outcome on the
 * "event_key_name_dialog_activity" channel. onCreate reads the item uuid, the default name and the
 * merge flag from the intent, falling back to a generated unique group name. It then runs a
 * WorkSpaceItemPresenter with this activity and the uuid on the TaskExecutor. launchRenameDialog
 * opens the dialog for a given item, and the listener later reads the item, dialog and default
 * name kept in fields. Each path that closes the screen first dismisses the dialog, nulls the
 * field and finishes the activity.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.EventBus;
import unnamed.FieldElement;
import unnamed.Listener;
import unnamed.RenameDialog;
import unnamed.ReportHelper;
import androidx.room.RoomDatabase;
import unnamed.SharedSQLiteStatement;
import unnamed.StringFormatter;
import unnamed.StringResources2;
import unnamed.StringUtils2;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.TaskExecutor;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemPresenter;

public class NameDialogActivity extends BaseActivity {

    private static final String TAG = "NameDialogActivity";


    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlertDialog renameDialog;

    public WorkSpaceItemEntity renamedItem;

    /**
     * Set to this activity in onCreate and used as the Context for database access, reporting and
     * the duplicate-name toast.
     */
    public NameDialogActivity hostActivity;

    /**
     * Used as the dialog's initial text and as the saved name when nothing is typed; onError also
     * accepts it even if a row already carries it.
     */
    public String defaultName;

    /**
     * When true, the accepted name is returned in the result intent under "mergeFolderNewName";
     * otherwise the result carries no intent.
     */
    public boolean mergeManyItems;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = this;

        Intent intent = getIntent();
        // The uuid is only handed on to the presenter below; this activity does not look the item
        // up itself.
        String str = AppUtils3.safeGetStringExtra(intent, "mergeItemUuid");
        defaultName = AppUtils3.safeGetStringExtra(intent, "mergeItemDefaultName");
        mergeManyItems = AppUtils3.safeGetBooleanExtra(intent, "mergeManyItemToFile", false);
        if (StringUtils2.isEmpty(defaultName)) {
            // An empty or missing intent name is replaced, so the dialog always opens with a
            // generated unique group name in that case.
            defaultName = FieldElement.generateUniqueGroupName(getApplicationContext());
        }

        // The presenter runs on the TaskExecutor rather than inline on the main thread, receiving
        // both the activity and the item uuid.
        TaskExecutor.getInstance().execute(new WorkSpaceItemPresenter(this,str));

    }
    /**
     * Static entry point that forwards to the private showRenameDialog; a null item still shows
     * the dialog, but renamedItem stays unset, so the listener skips every database step.
     */
    public static void launchRenameDialog(NameDialogActivity nameDialogActivity, WorkSpaceItemEntity workSpaceItemEntity) {
        nameDialogActivity.showRenameDialog(workSpaceItemEntity);
    }
    private void showRenameDialog(WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity != null) {
            // These values only reach the database if onError accepts a name and calls update();
            // onSuccess deletes the row instead.
            workSpaceItemEntity.status = 2;
            workSpaceItemEntity.item_type = 7;
            this.renamedItem = workSpaceItemEntity;
        }
        RenameDialog renameDialog2 = new RenameDialog(this,
                StringResources2.create_new_group,
                new RenameDialogListener());

        String str = this.defaultName;
        // The length of the default name is passed with the text itself, 0 when it is null; for
        // example, a default of "Group 3" passes 7.
        renameDialog2.setInitialText(str == null ? 0 : str.length(), this.defaultName);
        this.renameDialog = renameDialog2.create();
        // Any dismissal, including touching outside or a programmatic dismiss, finishes the
        // activity so it does not stay open without its dialog.
        this.renameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (renameDialog != null) {
                    renameDialog.dismiss();
                    renameDialog = null;
                }
                CollectCenterUtils.finishSafely(NameDialogActivity.this, TAG);
            }
        });
        RenameDialog renameDialog3 = renameDialog2;
        // The dialog is shown only if RenameDialog built one, and the alert window type must be
        // set before show() takes effect.
        if (renameDialog3.dialog != null) {
            CollectCenterUtils.setAlertWindowType(renameDialog3.dialog);
            renameDialog3.dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still attached to a destroyed activity leaks its window, so it is dismissed and
        // dropped before super.onDestroy().
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        CollectCenterUtils.finishSafely(this, TAG);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        CollectCenterUtils.finishSafely(this, TAG);
        super.onBackPressed();
    }

    /**
     * onSuccess discards the item (empty name, row deleted, result 17), while onError with text
     * saves it (result 16) or rejects a duplicate name.
     */
    class RenameDialogListener implements Listener {
        RenameDialogListener() {
        }

        @Override
        public final void onSuccess() {
            // Only runs when showRenameDialog received an item; otherwise only the result and the
            // cleanup below happen.
            if (NameDialogActivity.this.renamedItem != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("setNegativeButton: item_uuid");
                StringFormatter.logBuilderMessage(NameDialogActivity.this.renamedItem.item_uuid, "NameDialogActivity", sb);

                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(NameDialogActivity.this.hostActivity).getDao13();
                String itemUuid = NameDialogActivity.this.renamedItem.item_uuid;
                RoomDatabase database = dao.database;
                // Room rejects this synchronous statement if called inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement updateStatement = dao.updateNameStatement;
                // The shared update statement is acquired here and released in the finally block
                // so it can be reused even if the update throws.
                SupportSQLiteStatement statement = updateStatement.acquire();
                // Parameter 1 receives the empty string and parameter 2 the item uuid, bound as
                // SQL NULL when the uuid is null.
                statement.bindString(1, "");
                if (itemUuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemUuid);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    updateStatement.release(statement);
                }
                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(NameDialogActivity.this.hostActivity).getDao13()).deleteByUuid(NameDialogActivity.this.renamedItem.item_uuid);
            }
            // Result code 17 is posted whether or not an item existed, so the listener on the
            // channel is always told.
            EventBus.getChannel("event_key_name_dialog_activity").post(new ActivityResult(17, null));
            if (NameDialogActivity.this.renameDialog != null) {
                NameDialogActivity.this.renameDialog.dismiss();
                NameDialogActivity.this.renameDialog = null;
            }
            CollectCenterUtils.finishSafely(NameDialogActivity.this, TAG);
        }

        @Override
        public final void onError(String str) {
            if (NameDialogActivity.this.renamedItem != null) {
                // The typed name, or the default name when none was typed. Marks the item dirty
                // and stamps update_time so the change is saved with update().
                NameDialogActivity.this.renamedItem.item_name = StringUtils2.isEmpty(str) ? NameDialogActivity.this.defaultName : str;
                NameDialogActivity.this.renamedItem.mDirty = 1;
                NameDialogActivity.this.renamedItem.update_time = System.currentTimeMillis();
            }
            // Counts stored rows whose name equals the raw typed text, not the substituted default
            // name.
            int countByName = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).countByName(str);
            // Accepted when no row has the name or the text equals the default: with default
            // "Group 3", typing "Group 3" passes even when the count is 1.
            if (countByName == 0 || NameDialogActivity.this.defaultName.equals(str)) {
                if (NameDialogActivity.this.renamedItem != null) {
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(NameDialogActivity.this.hostActivity).getDao13()).update(NameDialogActivity.this.renamedItem);
                    TextUtils.isEmpty(NameDialogActivity.this.renamedItem.device_udid);
                }
                // A merge of many items gets the final name back (typed text, or the default when
                // empty); other callers get result 16 without data.
                if (NameDialogActivity.this.mergeManyItems) {
                    Intent intent = new Intent();
                    intent.putExtra("mergeFolderNewName", StringUtils2.isEmpty(str) ? NameDialogActivity.this.defaultName : str);
                    EventBus.getChannel("event_key_name_dialog_activity").post(new ActivityResult(16, intent));
                } else {
                    EventBus.getChannel("event_key_name_dialog_activity").post(new ActivityResult(16, null));
                }
                if (NameDialogActivity.this.renameDialog != null) {
                    NameDialogActivity.this.renameDialog.dismiss();
                    NameDialogActivity.this.renameDialog = null;
                }
                CollectCenterUtils.finishSafely(NameDialogActivity.this, TAG);
                // The report always receives a one-element list holding renamedItem, using action
                // 8 and the current window type.
                ArrayList arrayList = new ArrayList(1);
                arrayList.add(NameDialogActivity.this.renamedItem);
                ReportHelper.reportUserElementActionWithFrom(arrayList, 8, 0, ReportHelper.getWindowType(NameDialogActivity.this.hostActivity));
                return;
            }
            // The name is rejected: the dialog stays open for another try, and the item fields set
            // above remain changed in memory but unsaved.
            Toast.makeText(NameDialogActivity.this.hostActivity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
