/*
 * Tests the type filter on two lists: the launcher's main list and a folder screen's list. Each
 * test runs the launcher once so a current workspace exists, then inserts a note of type 0 and an
 * image of type 2 and waits until both show. It then opens the filter panel through toolbar action
 * index 9, taps the image chip, and waits until the note drops out. Rows are read from the
 * adapter's differ list rather than from laid-out views, and the waits poll with
 * MemoryListTest.settle up to 400 rounds.
 */
package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShowListFragment;
import unnamed.ShowMainListFragment;
import unnamed.StringResources2;
import unnamed.ToolBarActionHandler;
import unnamed.UiItem;

/**
 * Filter on the memory list: the toolbar menu's filter entry opens the filter panel on the
 * launcher, and tapping a type there keeps only the items of that type in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ListFilterTest {
    @Rule public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void waitForStartTasks() throws InterruptedException {
        StartTasks.awaitIdle();
        // Granted before any screen is built, so the screens started below find them.
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
    }

    /** The filter chip (a view tagged with its index, holding the label) that shows the given label. */
    private static View chip(View view, String label) {
        // A chip is a clickable view tagged with an Integer whose visible texts include the label.
        // MemoryListTest.texts collects only visible TextViews, so a hidden label does not match.
        if (view.getTag() instanceof Integer && view.hasOnClickListeners()
                && MemoryListTest.texts(view, new ArrayList<>()).contains(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = chip(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names of the items that the list shows (its differ's current list; rows below the headers). */
    private static List<String> rows(ShowMainListFragment list) {
        List<String> out = new ArrayList<>();
        // Gives an empty list until the fragment and its adapter exist, so the wait loops can poll
        // from the start.
        if (list != null && list.adapter != null) {
            for (UiItem item : list.adapter.listDiffer.currentList) {
                out.add(item.name);
            }
        }
        return out;
    }

    @Test
    public void filteringTheListByATypeKeepsOnlyThatType() throws Exception {
        // A full launcher lifecycle followed by ten settle rounds sets up the workspace that the
        // inserts below are stored in.
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
        MemoryListTest.insert("Trip notes", 0, "Train at 9", 1765000000000L);
        MemoryListTest.insert("receipt.jpg", 2, null, 1765100000000L);
        FullScreenWindowActivity activity = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Polls one settle round at a time, at most 400, until the note is listed; three more
        // rounds then let the list come to rest.
        for (int i = 0; i < 400 && !rows(activity.mainPageFragment).contains("Trip notes"); i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        assertTrue("both items listed first: " + rows(activity.mainPageFragment),
                rows(activity.mainPageFragment).containsAll(List.of("Trip notes", "receipt.jpg")));

        // The toolbar menu's filter entry (index 9) opens the panel; tap the image type in it.
        new ToolBarActionHandler(activity.mToolBarControl, 5).onIndex(9);
        MemoryListTest.settle(1);
        // The panel is created by the toolbar action, so a null here means index 9 did not open
        // it.
        assertNotNull("the filter panel", activity.helperTask.filterView);
        View image = chip(activity.helperTask.filterView, app.getString(StringResources2.type_image));
        assertNotNull("the image chip", image);
        image.performClick();

        // The reverse wait: poll until the note leaves the list, then settle again so a late
        // update cannot bring it back before the checks.
        for (int i = 0; i < 400 && rows(activity.mainPageFragment).contains("Trip notes"); i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        List<String> rows = rows(activity.mainPageFragment);
        assertTrue("the note is filtered out: " + rows, !rows.contains("Trip notes"));
        assertTrue("the image stays: " + rows, rows.contains("receipt.jpg"));
    }

    /** The names of the items that the folder screen's list holds (its folder fragment's differ). */
    private static List<String> folderRows(FullScreenFolderActivity folderScreen) {
        // The folder list lives in the fragment tagged FRAGMENT_FOLDER_TAG. Its adapter's differ
        // field is named differ, unlike listDiffer on the main list.
        ShowListFragment shown = (ShowListFragment) folderScreen.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        List<String> out = new ArrayList<>();
        if (shown != null && shown.adapter != null) {
            for (UiItem item : shown.adapter.differ.currentList) {
                out.add(item.name);
            }
        }
        return out;
    }

    @Test
    public void theFolderScreensFilterKeepsOnlyThatTypeOfItsItems() throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
        // Type 7 makes a folder. The two items below are placed inside it through their
        // parent_uuid.
        WorkSpaceItemEntity folder = MemoryListTest.insert("Holiday", 7, null, 1765200000000L);
        MemoryListTest.insert("Hotel booking", 0, "Room 12", 1765210000000L, folder.item_uuid);
        MemoryListTest.insert("ferry.jpg", 2, null, 1765220000000L, folder.item_uuid);
        // The same extras the other folder tests send to open a folder screen.
        Intent open = new Intent().setClassName(app, FullScreenFolderActivity.class.getName())
                .putExtra("folder_uuid", folder.item_uuid).putExtra("folder_name", "Holiday")
                .putExtra("with_anim", true).putExtra("is_auto_collect_tab", false);
        FullScreenFolderActivity folderScreen = Robolectric.buildActivity(FullScreenFolderActivity.class, open).setup().get();
        for (int i = 0; i < 400 && !folderRows(folderScreen).contains("Hotel booking"); i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        assertTrue("both items listed first: " + folderRows(folderScreen),
                folderRows(folderScreen).containsAll(List.of("Hotel booking", "ferry.jpg")));

        // The folder screen's own filter panel sits on its root_frame.
        new ToolBarActionHandler(folderScreen.mToolBarControl, 5).onIndex(9);
        MemoryListTest.settle(1);
        // On the folder screen the panel belongs to helper, not to the launcher's helperTask.
        assertNotNull("the filter panel", folderScreen.helper.filterView);
        View image = chip(folderScreen.helper.filterView, app.getString(StringResources2.type_image));
        assertNotNull("the image chip", image);
        image.performClick();

        // Polls until the folder's note is filtered out, at most 400 rounds, then settles three
        // more.
        for (int i = 0; i < 400 && folderRows(folderScreen).contains("Hotel booking"); i++) {
            MemoryListTest.settle(1);
        }
        MemoryListTest.settle(3);
        List<String> rows = folderRows(folderScreen);
        assertTrue("the note is filtered out: " + rows, !rows.contains("Hotel booking"));
        assertTrue("the image stays: " + rows, rows.contains("ferry.jpg"));
    }
}
