/*
 * Checks DeleteSelectedDataActivity against the app database. Two items are inserted, and only one
 * is passed as a selected ExportData. Confirming the dialog removes that item and keeps the other.
 * The BackgroundWork rule and its settle calls let database work finish before the inserts and
 * after the click.
 */
package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ExportData;
import unnamed.WorkSpaceItemDaoImpl;

/** The delete confirmation removes the selected items and keeps the others. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    /**
     * Cast to the implementation for its getItemByUuid lookup, which returns null once an item is
     * gone.
     */
    private static WorkSpaceItemDaoImpl dao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    @Test
    public void confirmingTheDeleteDialogRemovesTheSelectedItems() throws Exception {
        // Settles before inserting, so work from the app's start has finished.
        BackgroundWork.settle();
        WorkSpaceItemEntity kept = MemoryListTest.insert("kept", 0, "stays", 1765000000000L);
        WorkSpaceItemEntity gone = MemoryListTest.insert("gone", 0, "goes", 1765000000001L);
        ArrayList<ExportData> selected = new ArrayList<>();
        // Only the second item is selected, and deleteCount 1 matches that one entry.
        selected.add(new ExportData(gone.item_uuid, 0, "goes"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteSelectedDataActivity.class)
                .putExtra("selectedData", selected).putExtra("deleteCount", 1);
        DeleteSelectedDataActivity activity = Robolectric.buildActivity(DeleteSelectedDataActivity.class, intent).setup().get();
        // The confirmation dialog is shown during setup, so it is the latest dialog by the time
        // setup returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs as background work, so it is settled before the database is checked.
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        assertNull(dao().getItemByUuid(gone.item_uuid));
        assertEquals("kept", dao().getItemByUuid(kept.item_uuid).item_name);
    }
}
