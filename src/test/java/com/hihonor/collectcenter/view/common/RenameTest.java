/*
 * Runs the rename flow end to end on the app database and a temporary folder. insert() writes a
 * row under the current personal workspace uuid with an empty parent. rename() opens
 * RenameDialogActivity with an ExportData built from that row, checks the name shown, types the
 * new name and presses OK. BackgroundWork.settle() runs after the screen opens and again after the
 * click, so the work the dialog queued has finished. Each test then reads the row back by uuid and
 * checks the file system or the latest toast.
 */
package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CollectManager2;
import unnamed.ExportData;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Rename: RenameDialogActivity shows the item's name; OK with a new name renames it
 * (RenameActivityCallback -> RenameFileTask kind 0): a folder in the database only, a file on
 * disk and in its row; a name another live item carries is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();
    /**
     * Gives each test a fresh directory for its file and deletes it afterwards.
     */
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    private static WorkSpaceItemDaoImpl dao() {
        // Casts the database's item dao to the implementation type whose insertItem and findByUuid
        // the tests call.
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    private static WorkSpaceItemEntity insert(String name, int type, String path) {
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        item.item_name = name;
        item.item_type = type;
        item.path = path;
        item.parent_uuid = "";
        // insertItem must return a positive id, otherwise the test fails at setup rather than at
        // the rename.
        assertTrue(dao().insertItem(item) > 0);
        return item;
    }

    /** Opens the rename screen on the item, types the name and presses OK. */
    private static RenameDialogActivity rename(WorkSpaceItemEntity item, String shownName, String newName) throws Exception {
        // The third argument is empty, and the name and path are copied from the row so the dialog
        // shows and renames that item.
        ExportData data = new ExportData(item.item_uuid, item.item_type, "");
        data.item_name = item.item_name;
        data.path = item.path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenameDialogActivity.class)
                .putExtra("requestCode", 100).putExtra("exportData", data);
        RenameDialogActivity activity = Robolectric.buildActivity(RenameDialogActivity.class, intent).setup().get();
        BackgroundWork.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(ViewIds.rename_dialog_edit);
        // For a file the dialog shows the name without its extension, so report.txt appears as
        // report.
        assertEquals(shownName, edit.getText().toString());
        edit.setText(newName);
        // OK starts the rename; settling lets it update the row, and for a file the disk as well,
        // before finishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void okRenamesAFolder() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity group = insert("Trips", 7, "");
        rename(group, "Trips", "Holidays");
        // The folder's row now holds the new name; no file is involved because its path is empty.
        assertEquals("Holidays", dao().findByUuid(group.item_uuid).item_name);
    }

    @Test
    public void okRenamesAFileOnDiskAndKeepsItsExtension() throws Exception {
        StartTasks.awaitIdle();
        File file = folder.newFile("report.txt");
        WorkSpaceItemEntity item = insert("report.txt", 1, file.getPath());
        // Typing summary for report.txt keeps the .txt extension, so the file moves to summary.txt
        // in the same directory, and the row's name and path follow.
        rename(item, "report", "summary");
        File renamed = new File(file.getParent(), "summary.txt");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        WorkSpaceItemEntity row = dao().findByUuid(item.item_uuid);
        assertEquals("summary.txt", row.item_name);
        assertEquals(renamed.getPath(), row.path);
    }

    @Test
    public void aNameAnotherItemCarriesIsRefused() throws Exception {
        StartTasks.awaitIdle();
        insert("Work", 7, "");
        WorkSpaceItemEntity group = insert("Home", 7, "");
        // Work is already the name of another live item, so the rename is refused: the row keeps
        // Home and the repeated-name warning toast is shown.
        rename(group, "Home", "Work");
        assertEquals("Home", dao().findByUuid(group.item_uuid).item_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(unnamed.StringResources2.rename_repetitive_warning),
                ShadowToast.getTextOfLatestToast());
    }
}
