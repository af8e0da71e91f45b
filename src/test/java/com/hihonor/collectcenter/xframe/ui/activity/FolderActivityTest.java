/*
 * Checks that FolderActivity, given a folder's uuid through a new intent, lists only that folder's
 * items and selects the folder's entry in its head row. After a first launch of the full-screen
 * list creates the current workspace, the test stores a folder, one item inside it and one outside
 * it. It then starts the activity, delivers the uuid, and polls the list fragment's texts until
 * the inside item appears. The helpers read texts from the ShowListFragment found by its
 * class-name tag, and search the head fragment's recycler for the folder's entry.
 */
package com.hihonor.collectcenter.xframe.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ShowListFragment;

/**
 * FolderActivity: a folder's uuid that comes in shows that folder's items in the list and marks the
 * folder in the row above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class FolderActivityTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    @Test
    public void aFolderUuidShowsThatFoldersItemsAndMarksTheFolder() throws Exception {
        StartTasks.awaitIdle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC",
                "android.permission.POST_NOTIFICATIONS");
        // The launcher's first start makes the current workspace; the items are stored in it.
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        // Ten settle rounds let that first start's workspace be stored before the items are
        // inserted.
        settle(10);
        // The folder is stored with type 7 and no parent. The hotel item names the folder's uuid
        // as its parent, and the last item has an empty parent.
        WorkSpaceItemEntity folder = insert("Holiday", 7, "");
        insert("Hotel booking", 0, folder.item_uuid);
        insert("Outside the folder", 0, "");
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        settle(3);
        // The uuid arrives through newIntent on the activity that is already set up, not in the
        // launch intent.
        controller.newIntent(new Intent().putExtra("uuid", folder.item_uuid));
        // The rows are read on the Rx io scheduler: wait (400 rounds) until the folder's row shows.
        for (int i = 0; i < 400 && !listTexts(controller.get()).contains("Hotel booking"); i++) {
            // Each round is one 100 ms settle, so the wait takes at most 400 of them and ends
            // early once the row shows.
            settle(1);
        }
        // Three more rounds let late rows arrive before the absence of the outside item is
        // checked.
        settle(3);
        List<String> rows = listTexts(controller.get());
        assertTrue("the folder's item and nothing outside it: " + rows,
                rows.contains("Hotel booking") && !rows.contains("Outside the folder"));
        // The head fragment's recycler is searched among its direct children, and the folder's
        // entry found there must be selected.
        TextView marked = headEntry(controller.get().headFragment.recyclerView, "Holiday");
        assertTrue("the folder is marked in the row", marked != null && marked.isSelected());
    }

    private static WorkSpaceItemEntity insert(String name, int type, String parentUuid) {
        // Every item gets a null text and the same time, and only the name, type and parent
        // differ.
        return MemoryListTest.insert(name, type, null, 1765000000000L, parentUuid);
    }

    private static List<String> listTexts(FolderActivity activity) {
        // An empty list is returned while the fragment or its view is missing, so the polling loop
        // keeps waiting instead of failing.
        ShowListFragment list = (ShowListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShowListFragment.class.getName());
        return list == null || list.getView() == null ? new ArrayList<>() : MemoryListTest.texts(list.getView(), new ArrayList<>());
    }

    private static TextView headEntry(ViewGroup row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // contentEquals compares the name with the TextView's CharSequence text directly. Only
            // direct TextView children are checked, so text nested deeper is not found and null is
            // returned.
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private static void settle(int rounds) throws InterruptedException {
        // Each round settles the background work with a 100 ms step.
        BackgroundWork.settle(rounds, Duration.ofMillis(100));
    }
}
