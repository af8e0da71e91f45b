/*
 * Drives the side window's edit mode end to end on a phone-sized screen. A first launch of the
 * full-screen list creates the workspace, two memories are stored, and the reopened list's More
 * menu entry "Exit full screen" moves the list into the page view of the process-wide small window
 * manager. Holding one row enters edit mode with that row selected, and tapping another row adds
 * it. The selection bar's Delete, confirmed through the dialog activity, then marks both items
 * deleted in the database and leaves edit mode. The finally block removes the root view so the
 * shared manager keeps no window after the test.
 */
package com.hihonor.collectcenter.view.smallwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;
import com.hihonor.collectcenter.view.fullscreen.RecycleTest;
import com.hihonor.collectcenter.view.fullscreen.SelectionMenuTest;
import com.hihonor.collectcenter.view.main.MainView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FullScreenController;
import unnamed.SmallWindowManager;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The side window's edit mode. Its own class: SmallWindowManager lives as long as the
 * process and keeps the context of the test that first opened a window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SideWindowTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Opened by the list's More, "Exit full screen": a finger held on a memory's row enters edit
     * mode with the select-all icon and that row ticked as the one selection, a tap ticks another
     * row, and the window's Delete, confirmed, moves both to the recycle bin.
     */
    @Test
    public void heldRowSelectsAndDeleteMovesTheTickedRowsToTheBin() throws Exception {
        StartTasks.awaitIdle();
        shadowOf(context).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS",
                "android.permission.SYSTEM_ALERT_WINDOW");
        // The first start makes the current workspace; the memories are stored in it.
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        // Ten settle rounds let the workspace created by that first start be stored before
        // memories are inserted into it.
        MemoryListTest.settle(10);
        // Both memories use type 0 and an empty parent uuid, and their times differ by one
        // millisecond, so each gets its own stored time.
        WorkSpaceItemEntity held = MemoryListTest.insert("Harbour note", 0, "ferry", 1765000000000L, "");
        WorkSpaceItemEntity tapped = MemoryListTest.insert("Market note", 0, "fruit", 1765000000001L, "");
        FullScreenWindowActivity list = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MemoryListTest.settle(3);
        // The manager is captured before the window opens, so the finally block can remove
        // whatever root view the test adds, even when an assertion fails.
        SmallWindowManager manager = SmallWindowManager.INSTANCE;
        try {
            SelectionMenuTest.tap(list.findViewById(ViewIds.more));
            SelectionMenuTest.tap(RecycleTest.find(list.mToolBarControl.toolbarState.getContentView(), "Exit full screen"));
            MemoryListTest.settle(10);
            // The side window's first page child is cast to MainView and its controller to
            // FullScreenController, so the test fails at once if the window shows something else.
            MainView window = (MainView) manager.getPageView().getChildAt(0);
            FullScreenController controller = (FullScreenController) window.controller;
            // row throws if a title is not among the bound rows, so both rows must be on screen
            // before the hold.
            View heldRow = row(window, "Harbour note");
            View tappedRow = row(window, "Market note");

            // A 1000 ms touch acts as the hold, and three settle rounds let edit mode switch on.
            SelectionMenuTest.touch(heldRow, 1000);
            MemoryListTest.settle(3);
            assertTrue(controller.isEditMode());
            ImageView selectAll = controller.toolBar.endIcon;
            assertTrue("the select-all icon", selectAll.isShown());
            // The select-all icon's bitmap is checked at pixel (10, 10) against one exact ARGB
            // value, so a change of icon or tint fails here.
            assertEquals(0xFFFB8C00, ((BitmapDrawable) selectAll.getDrawable()).getBitmap().getPixel(10, 10));
            assertTrue("the held row's tick", ticked(heldRow));
            assertFalse(ticked(tappedRow));
            // Only the held uuid is selected at first. After the tap, the asserted order is held
            // and then tapped.
            assertEquals(List.of(held.item_uuid), controller.recyclerView2.getSelectUuids());

            SelectionMenuTest.tap(tappedRow);
            assertTrue("the tapped row's tick", ticked(tappedRow) && ticked(heldRow));
            assertEquals(List.of(held.item_uuid, tapped.item_uuid), controller.recyclerView2.getSelectUuids());

            // The selection bar under the list offers Delete under its More; it asks first.
            shadowOf(context).clearNextStartedActivities();
            SelectionMenuTest.tap(RecycleTest.find(window.findViewById(ViewIds.toolbar_container), "More"));
            // The label "Delete (2)" carries the count of ticked rows, so a third tick or a lost
            // tick would make this lookup fail.
            SelectionMenuTest.tap(RecycleTest.find(controller.menu.listener.getContentView(), "Delete (2)"));
            MemoryListTest.settle(1);
            Intent confirm = shadowOf(context).getNextStartedActivity();
            assertEquals(DialogActivityUtils.class.getName(), confirm.getComponent().getClassName());
            // Robolectric only records the started intent, so the dialog activity is built from it
            // here, and setup shows the dialog whose positive button confirms.
            Robolectric.buildActivity(DialogActivityUtils.class, confirm).setup();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            SelectionMenuTest.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            MemoryListTest.settle(5);
            WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
            // is_delete set to 1 on both uuids shows the rows were moved to the bin and not
            // removed, because getItemByUuid still finds them.
            assertEquals(1, dao.getItemByUuid(held.item_uuid).is_delete);
            assertEquals(1, dao.getItemByUuid(tapped.item_uuid).is_delete);
            assertFalse(controller.isEditMode());
        } finally {
            // Passing false to removeRootView clears the window from the manager, which outlives
            // this test together with the context it was given.
            manager.removeRootView(false);
        }
    }

    /**
     * Only the recycler's attached children are scanned, and each one's texts are gathered through
     * MemoryListTest.texts. A row scrolled off screen is not found, and the call then throws
     * AssertionError.
     */
    private static View row(MainView window, String title) {
        RecyclerView rows = window.findViewById(ViewIds.fullScreen_recycleView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MemoryListTest.texts(rows.getChildAt(i), new ArrayList<>()).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(title + " is not in the side window");
    }

    /**
     * A row counts as ticked only if it has the checkbox, the checkbox is shown and it is checked.
     * A row with no checkbox gives false.
     */
    private static boolean ticked(View row) {
        CheckBox tick = row.findViewById(ViewIds.item_checkbox);
        return tick != null && tick.isShown() && tick.isChecked();
    }
}
