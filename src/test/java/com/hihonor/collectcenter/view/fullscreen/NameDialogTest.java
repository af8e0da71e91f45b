/*
 * Each test waits out the startup tasks, inserts one item of type 7, and opens NameDialogActivity
 * through open(). It then works the newest dialog and lets background work settle. Last, it reads
 * the item back by uuid from the database that AppDatabase.getInstance gives the application. The
 * test's reads and the activity's writes share that database, so a check only sees a change once
 * the background work has run.
 */
package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Naming a new group: NameDialogActivity loads the item by uuid, shows the default name;
 * OK saves the typed name and makes the item a group (type 7), cancel drops the item.
 */
@RunWith(RobolectricTestRunner.class)
public class NameDialogTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private static WorkSpaceItemDaoImpl dao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    private static NameDialogActivity open(WorkSpaceItemEntity item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameDialogActivity.class)
                .putExtra("mergeItemUuid", item.item_uuid).putExtra("mergeItemDefaultName", "Group 1");
        // setup() takes the activity through create, start and resume; the settle lets background
        // work run, so by the time open() returns the dialog the tests look up is showing.
        NameDialogActivity activity = Robolectric.buildActivity(NameDialogActivity.class, intent).setup().get();
        BackgroundWork.settle();
        return activity;
    }

    @Test
    public void okNamesTheNewGroup() throws Exception {
        StartTasks.awaitIdle();
        // The item is of type 7 before the dialog opens, so the later type check shows that OK
        // keeps that type.
        WorkSpaceItemEntity item = MemoryListTest.insert("", 7, "", 1765000000000L);
        NameDialogActivity activity = open(item);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(ViewIds.rename_dialog_edit);
        assertEquals("Group 1", edit.getText().toString());
        edit.setText("Receipts");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save runs as background work; without this settle, findByUuid could still read the
        // old empty name.
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        WorkSpaceItemEntity group = dao().findByUuid(item.item_uuid);
        assertEquals("Receipts", group.item_name);
        assertEquals(7, group.item_type);
    }

    @Test
    public void cancelDropsTheNewGroup() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity item = MemoryListTest.insert("", 7, "", 1765000000000L);
        NameDialogActivity activity = open(item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // As with OK, the removal only reaches the database once background work has settled, and
        // only then can findByUuid return null.
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        assertNull(dao().findByUuid(item.item_uuid));
    }
}
