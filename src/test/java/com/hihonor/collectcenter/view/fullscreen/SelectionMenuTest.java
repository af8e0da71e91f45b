package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ShowMainListFragment;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The memory list's selection menu (job 10): the toolbar items that BaseMaterialDisplayActivity
 * handles act on the rows selected by a long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SelectionMenuTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private static View row(ShowMainListFragment list, String title) {
        for (int i = 0; list.recyclerView != null && i < list.recyclerView.getChildCount(); i++) {
            View child = list.recyclerView.getChildAt(i);
            if (MemoryListTest.texts(child, new ArrayList<>()).contains(title)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void deleteFromTheSelectionMenuMovesTheLongPressedItemToTheBin() throws Exception {
        StartTasks.awaitIdle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        // The first start makes the current workspace; the items are stored in it (as MemoryListTest).
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
        WorkSpaceItemEntity kept = MemoryListTest.insert("Kept note", 0, "stays", 1765000000000L);
        WorkSpaceItemEntity gone = MemoryListTest.insert("Gone note", 0, "goes", 1765000000001L);
        FullScreenWindowActivity activity = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 400 && row(activity.mainPageFragment, "Gone note") == null; i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        ShowMainListFragment list = activity.mainPageFragment;
        View goneRow = row(list, "Gone note");
        assertNotNull("the row to delete", goneRow);

        int position = list.recyclerView.getChildAdapterPosition(goneRow);
        assertTrue(list.longClickListener.onItemLongClick(goneRow, position, list.recyclerView.getChildItemId(goneRow)));
        MemoryListTest.settle(3);
        assertEquals(Collections.singletonList(gone.item_uuid), list.viewModel.getSelectedItems());

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.collect_delete));
        MemoryListTest.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the delete confirmation", dialog != null && dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MemoryListTest.settle(5);
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(activity).workSpaceItemDao();
        // Moved to the recycle bin; the other item stays.
        assertEquals(1, dao.getItemByUuid(gone.item_uuid).is_delete);
        assertEquals(0, dao.getItemByUuid(kept.item_uuid).is_delete);
    }
}
