package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import unnamed.CollectToolBarControl;
import unnamed.ShowMainListFragment;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The memory list's selection menu: the toolbar items that BaseMaterialDisplayActivity
 * handles act on the rows selected by a long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SelectionMenuTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * A returning user's first start, which makes the current workspace that the items are stored in
     * (as MemoryListTest). The toolbar's 300 ms tap throttle keeps its last tap in a static field, and
     * Robolectric's clock starts again for each test: a fresh process's stamp, so that one test's taps
     * don't drop the next's.
     */
    @Before
    public void firstStart() throws InterruptedException {
        CollectToolBarControl.lastActionTime = 0;
        StartTasks.awaitIdle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
    }

    /** The memory list as the launcher opens it, once the row with this title shows and the list settled. */
    static FullScreenWindowActivity launcherShowing(String title) throws InterruptedException {
        FullScreenWindowActivity activity = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 400 && row(activity.mainPageFragment, title) == null; i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        return activity;
    }

    public static View row(ShowMainListFragment list, String title) {
        return row(list.recyclerView, title);
    }

    /** The shown row of this list (the launcher's or a folder's) that carries this title, or null. */
    static View row(RecyclerView rows, String title) {
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (MemoryListTest.texts(child, new ArrayList<>()).contains(title)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The action of the window's split action bar (the bar under the content) that carries this
     * title, as the screen shows it: with room to be touched, and inside the window.
     */
    public static View splitAction(Activity activity, String title) {
        View bar = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("split_action_bar", "id", "android"));
        assertTrue("the split action bar", bar instanceof ViewGroup && bar.isShown());
        View action = RecycleTest.find(bar, title);
        assertNotNull(title + " in the split action bar", action);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(title + " on screen", action.isShown() && action.getGlobalVisibleRect(shown)
                && shown.width() > 0 && shown.height() > 0);
        View content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertTrue("the bar under the content", at[1] >= content.getBottom());
        return action;
    }

    /** A finger's touch at the middle of what the window shows of the view, held this long. */
    public static void touch(View view, long holdMillis) {
        touch(view, holdMillis, 1);
    }

    /** That touch given this many times before the looper runs the clicks that they post. */
    static void touch(View view, long holdMillis, int times) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("a view on screen", view.getGlobalVisibleRect(shown));
        // Its raw coordinates are the screen's, as a finger's: a window away from the screen's corner
        // (the side window) is offset.
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        float x = shown.exactCenterX() + window[0];
        float y = shown.exactCenterY() + window[1];
        for (int i = 0; i < times; i++) {
            long down = SystemClock.uptimeMillis();
            MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
            press.offsetLocation(-window[0], -window[1]);
            view.getRootView().dispatchTouchEvent(press);
            if (holdMillis > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
            }
            MotionEvent release = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
            release.offsetLocation(-window[0], -window[1]);
            view.getRootView().dispatchTouchEvent(release);
            press.recycle();
            release.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        touch(view, 50);
    }

    /** A finger put down on the first row's left, drawn to its right and on over the others, and lifted. */
    static void sweep(View... rows) {
        View root = rows[0].getRootView();
        long down = SystemClock.uptimeMillis();
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i <= rows.length + 1; i++) {
            assertTrue("a row on screen", rows[Math.max(0, Math.min(i, rows.length) - 1)].getGlobalVisibleRect(shown));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= rows.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float x = shown.left + shown.width() * (i == 0 ? 0.2f : 0.8f);
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, shown.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A quick second tap on Delete (within the toolbar's 300 ms) is dropped: one confirmation, not two. */
    @Test
    public void aQuickSecondTapOnDeleteAsksOnce() throws Exception {
        MemoryListTest.insert("Gone note", 0, "goes", 1765000000000L);
        FullScreenWindowActivity activity = launcherShowing("Gone note");
        touch(row(activity.mainPageFragment, "Gone note"), 1000);
        MemoryListTest.settle(3);
        int shown = ShadowDialog.getShownDialogs().size();
        View delete = splitAction(activity, "Delete");
        // Both taps come before the looper runs: the toolbar's 300 ms are the wall clock's, and a slow
        // machine could spend them showing the first confirmation between two taps that each wait on it.
        touch(delete, 0, 2);
        MemoryListTest.settle(3);
        assertEquals("delete confirmations", shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void deleteFromTheSelectionMenuMovesTheLongPressedItemToTheBin() throws Exception {
        WorkSpaceItemEntity kept = MemoryListTest.insert("Kept note", 0, "stays", 1765000000000L);
        WorkSpaceItemEntity gone = MemoryListTest.insert("Gone note", 0, "goes", 1765000000001L);
        // Saved automatically (a browser's web collection, from_type 13): its confirmation offers to turn that off.
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
        WorkSpaceItemEntity automatic = dao.getItemByUuid(gone.item_uuid);
        automatic.from_type = 13;
        dao.update(automatic);
        FullScreenWindowActivity activity = launcherShowing("Gone note");
        ShowMainListFragment list = activity.mainPageFragment;
        View goneRow = row(list, "Gone note");
        assertNotNull("the row to delete", goneRow);

        int position = list.recyclerView.getChildAdapterPosition(goneRow);
        assertTrue(list.longClickListener.onItemLongClick(goneRow, position, list.recyclerView.getChildItemId(goneRow)));
        MemoryListTest.settle(3);
        assertEquals(Collections.singletonList(gone.item_uuid), list.viewModel.getSelectedItems());

        tap(splitAction(activity, "Delete"));
        MemoryListTest.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the delete confirmation", dialog != null && dialog.isShowing());
        TextView hint = dialog.findViewById(ViewIds.dislike_auto_collect);
        assertTrue(hint.isShown());
        assertEquals("Don't like automatic saving? Turn off", hint.getText().toString());
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MemoryListTest.settle(5);
        // Moved to the recycle bin; the other item stays.
        assertEquals(1, dao.getItemByUuid(gone.item_uuid).is_delete);
        assertEquals(0, dao.getItemByUuid(kept.item_uuid).is_delete);
    }

    /**
     * Rename in the selection bar renames the long-pressed file as the rename screen does: on
     * disk, keeping its extension, and in its row, whose path names the new file.
     */
    @Test
    public void renameFromTheSelectionBarRenamesTheLongPressedFile() throws Exception {
        File download = folder.newFolder("Download");
        File collected = new File(download, "lamp-manual.txt");
        assertTrue(collected.createNewFile());
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
        WorkSpaceItemEntity file = new WorkSpaceItemEntity();
        file.pws_uuid = unnamed.CollectManager2.instance.getPwsUuid();
        file.item_name = "lamp-manual.txt";
        file.path = collected.getPath();
        file.item_type = 1;
        file.from_type = 4;
        file.parent_uuid = "";
        file.create_time = 1765000000000L;
        file.update_time = 1765000000000L;
        assertTrue(dao.insertItem(file) > 0);
        FullScreenWindowActivity activity = launcherShowing("lamp-manual.txt");
        touch(row(activity.mainPageFragment, "lamp-manual.txt"), 1000);
        MemoryListTest.settle(3);
        assertEquals(Collections.singletonList(file.item_uuid), activity.mainPageFragment.viewModel.getSelectedItems());

        tap(splitAction(activity, "Rename"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(ViewIds.rename_dialog_edit);
        assertEquals("lamp-manual", name.getText().toString());
        name.setText("lamp-guide");
        tap(((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        MemoryListTest.settle(5);
        File renamed = new File(download, "lamp-guide.txt");
        assertTrue(renamed.exists());
        assertFalse(collected.exists());
        WorkSpaceItemEntity stored = dao.getItemByUuid(file.item_uuid);
        assertEquals("lamp-guide.txt", stored.item_name);
        assertEquals(renamed.getPath(), stored.path);
        for (int i = 0; i < 100 && row(activity.mainPageFragment, "lamp-guide.txt") == null; i++) {
            MemoryListTest.settle(1);
        }
        assertNotNull("the renamed row in the list", row(activity.mainPageFragment, "lamp-guide.txt"));
        assertNull(row(activity.mainPageFragment, "lamp-manual.txt"));
    }

    /**
     * In select mode a sideways sweep that starts on the first memory selects every row it crosses,
     * the first too, whatever the state of the selected row that the list shows further down.
     */
    @Test
    public void sweepFromTheFirstMemorySelectsTheSweptRows() throws Exception {
        // The list orders by position, the wall clock's millisecond at an item's making: made apart.
        WorkSpaceItemEntity third = MemoryListTest.insert("Third note", 0, "oldest", 1765000000000L);
        Thread.sleep(2);
        WorkSpaceItemEntity second = MemoryListTest.insert("Second note", 0, "older", 1765000000001L);
        Thread.sleep(2);
        WorkSpaceItemEntity first = MemoryListTest.insert("First note", 0, "newest", 1765000000002L);
        FullScreenWindowActivity activity = launcherShowing("Third note");
        ShowMainListFragment list = activity.mainPageFragment;
        assertEquals("the first memory", 2, list.recyclerView.getChildAdapterPosition(row(list, "First note")));
        touch(row(list, "Third note"), 1000);
        MemoryListTest.settle(3);
        assertEquals(Collections.singletonList(third.item_uuid), list.viewModel.getSelectedItems());

        sweep(row(list, "First note"), row(list, "Second note"));
        assertEquals(new HashSet<>(Arrays.asList(first.item_uuid, second.item_uuid, third.item_uuid)),
                new HashSet<>(list.viewModel.getSelectedItems()));
    }
}
