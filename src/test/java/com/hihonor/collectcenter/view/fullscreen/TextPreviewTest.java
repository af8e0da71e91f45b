/*
 * Opens TextPreviewActivity on a freshly inserted note, passing an ExportData extra that carries
 * the note's uuid and text. It checks the two text views, then deletes through the options menu
 * and its confirmation dialog. Finally it reads the row back through the DAO.
 */
package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExportData;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/** The text preview shows the item handed in with its length; its delete moves the item to the recycle bin and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TextPreviewTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    @Test
    public void showsTheTextWithItsLengthAndDeleteRemovesTheItem() throws Exception {
        // Lets pending background work finish before the item is written and the screen opens.
        BackgroundWork.settle();
        WorkSpaceItemEntity item = MemoryListTest.insert("note", 0, "hello", 1765000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextPreviewActivity.class)
                .putExtra("exportData", new ExportData(item.item_uuid, 0, "hello"));
        TextPreviewActivity activity = Robolectric.buildActivity(TextPreviewActivity.class, intent).setup().get();
        assertEquals("hello", ((TextView) activity.findViewById(ViewIds.content_textview)).getText().toString());
        // The expected string is the app's character_number resource formatted with 5, the length
        // of "hello".
        assertEquals(activity.getString(com.hihonor.collectcenter.R.string.character_number, 5),
                ((TextView) activity.findViewById(ViewIds.text_length)).getText().toString());

        // Calls the handler directly with a RoboMenuItem carrying the delete id, so no menu has to
        // be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.collect_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is written off the main thread, so it is settled before the row is checked.
        BackgroundWork.settle();
        assertTrue(activity.isFinishing());
        // The row is still found by its uuid, with is_delete set to 1 rather than removed.
        assertEquals(1, ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .workSpaceItemDao()).getItemByUuid(item.item_uuid).is_delete);
    }
}
