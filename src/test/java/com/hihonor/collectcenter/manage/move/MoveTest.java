/*
 * Drives MoveMainActivity with intents shaped like the toolbar's, against workspace rows inserted
 * straight into the Room database. Each test waits for start tasks, inserts folders (item_type 7)
 * and items, opens the sheet, then clicks a target row and confirm. After the background work
 * settles, each test reads the moved item's parent_uuid back. An empty parent_uuid is the top
 * level, and a folder's item_uuid is the parent of whatever it holds.
 */
package com.hihonor.collectcenter.manage.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;

import unnamed.CollectManager2;
import unnamed.ColorRes;
import unnamed.ExportData;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Moving items: MoveMainActivity lists the folders; choosing one and confirming
 * (MoveSelectionClickListener) moves the selected items into it, and "move up" inside a folder
 * (TaskRunnable3 kind 16) moves them back to the top level.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    /**
     * The cast reaches the implementation, whose insertItem and findByUuid the tests call
     * directly, bypassing any screen.
     */
    private static WorkSpaceItemDaoImpl dao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    private static WorkSpaceItemEntity insert(String name, int type, String parentUuid) {
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        // Taking the pws_uuid from CollectManager2 files the row under the workspace the sheet
        // lists. Text mirrors the name so the row has content.
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        item.item_name = name;
        item.item_type = type;
        item.text = name;
        item.parent_uuid = parentUuid;
        // A positive return from insertItem is taken as proof the row was written. The caller then
        // relies on item.item_uuid to find it.
        assertTrue(dao().insertItem(item) > 0);
        return item;
    }

    /** The intent CollectToolBarControl.startMoveSelect / startMoveSelectInFolder builds for one item. */
    private static MoveMainActivity open(WorkSpaceItemEntity item, String folderItemUuid) throws Exception {
        ExportData data = new ExportData(item.item_uuid, item.item_type, item.text);
        data.item_name = item.item_name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoveMainActivity.class)
                .putExtra("normalData", new ArrayList<>(List.of(item.item_uuid)))
                .putExtra("firstNormalData", data).putExtra("moveCount", 1);
        // With no folder, an empty folderData map marks a top-level move. With folderItemUuid, the
        // sheet opens inside that folder, which is the move-up path.
        if (folderItemUuid == null) {
            intent.putExtra("folderData", new HashMap<String, ArrayList<String>>());
        } else {
            intent.putExtra("folderItemUuid", folderItemUuid);
        }
        MoveMainActivity activity = Robolectric.buildActivity(MoveMainActivity.class, intent).setup().get();
        // The folder list loads off the main thread, so rows are only bound and clickable after
        // this settle.
        BackgroundWork.settle();
        return activity;
    }

    /** Clicks the target row that shows the text, then the confirm button. */
    private static void chooseAndConfirm(MoveMainActivity activity, String rowText) throws Exception {
        // Every visible child is scanned and the last match wins. A missing row leaves row null
        // and fails the assertNotNull below instead of throwing later.
        View row = null;
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View child = activity.recyclerView.getChildAt(i);
            TextView name = child.findViewById(ViewIds.item_name_text);
            if (name != null && rowText.contentEquals(name.getText())) {
                row = child;
            }
        }
        assertNotNull("a row showing " + rowText, row);
        row.performClick();
        activity.findViewById(ViewIds.confirm_button_area).performClick();
        // Confirm starts the move in the background; the sheet only finishes once that work has
        // run, so the finishing check waits for the settle.
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedMoveLandsTheItemInTheChosenFolder() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity folder = insert("Receipts", 7, "");
        WorkSpaceItemEntity note = insert("Taxi receipt", 0, "");
        chooseAndConfirm(open(note, null), "Receipts");
        // The note was inserted with an empty parent, so a parent_uuid equal to the folder's uuid
        // can only come from the move.
        assertEquals(folder.item_uuid, dao().findByUuid(note.item_uuid).parent_uuid);
    }

    /**
     * A folder the user makes in the sheet (its create-folder button and name dialog) takes the
     * item at once: a folder left empty is pruned when the list resumes (deleteEmptyFolders).
     */
    @Test
    public void newFolderFromTheSheetTakesTheItem() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = insert("Ferry ticket", 0, "");
        MoveMainActivity activity = open(note, null);
        activity.findViewById(ViewIds.create_folder_area).performClick();
        // The create-folder click shows its name dialog only after this settle, which is why the
        // latest dialog is read afterwards.
        BackgroundWork.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.rename_dialog_edit)).setText("Harbour");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        // The folder is reached through the note's new parent_uuid, proving the created folder
        // took the item rather than merely existing.
        WorkSpaceItemEntity folder = dao().findByUuid(dao().findByUuid(note.item_uuid).parent_uuid);
        assertEquals("Harbour", folder.item_name);
        assertEquals(7, folder.item_type);
    }

    /** The chosen row, and only it, shows as checked when the list scrolls and its row views are reused. */
    @Test
    public void checkFollowsTheChosenRowWhenTheListScrolls() throws Exception {
        StartTasks.awaitIdle();
        // Thirty folders make the list longer than the screen, so scrolling recycles row views and
        // rebinds them to other positions.
        for (int i = 0; i < 30; i++) {
            insert("Folder " + i, 7, "");
        }
        MoveMainActivity activity = open(insert("Bus ticket", 0, ""), null);
        View chosen = activity.recyclerView.getChildAt(1);
        String chosenName = ((TextView) chosen.findViewById(ViewIds.item_name_text)).getText().toString();
        chosen.performClick();
        // Scrolling 100000 pixels down then up reaches the far end and returns to the start, so
        // reused views are rebound twice.
        for (int dy : new int[] {100000, -100000}) {
            activity.recyclerView.scrollBy(0, dy);
            for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                View row = activity.recyclerView.getChildAt(i);
                String name = ((TextView) row.findViewById(ViewIds.item_name_text)).getText().toString();
                // A row must have the selected-colour ColorDrawable background exactly when it
                // shows the chosen name. Any stale highlight on a reused view fails with that
                // row's name as the message.
                assertEquals(name, chosenName.equals(name), row.getBackground() instanceof ColorDrawable
                        && ((ColorDrawable) row.getBackground()).getColor() == activity.getColor(ColorRes.list_selected_color));
            }
        }
    }

    @Test
    public void moveUpTakesTheItemOutOfItsFolder() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity folder = insert("Trips", 7, "");
        WorkSpaceItemEntity note = insert("Old ticket", 0, folder.item_uuid);
        MoveMainActivity activity = open(note, folder.item_uuid);
        // Opened inside the folder, the sheet's first row is clicked as the target. The empty
        // parent_uuid asserted below shows that choice carries the item back to the top level.
        activity.recyclerView.getChildAt(0).performClick();
        activity.findViewById(ViewIds.confirm_button_area).performClick();
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        assertEquals("", dao().findByUuid(note.item_uuid).parent_uuid);
    }
}
