package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectManager2;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Recycle bin: the main list's delete confirmation (DialogClickListener2, default kind)
 * hands the uuids to CollectManager2.submitItemsAsync, which flags them is_delete
 * (RecycleBinUtil.runDeleteTask -> moveToRecycle); RecycleActivity's restore
 * menu (CollectTaskCallable kind 6) brings them back and its result refreshes the bin's list.
 * The bin's toolbar shows its title and menu: Clear at once, Restore once an item is selected.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private static WorkSpaceItemDaoImpl dao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void deletedItemGoesToTheBinAndRestoreBringsItBack() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity gone = MemoryListTest.insert("Old note", 0, "to the bin", 1765000000000L);
        WorkSpaceItemEntity kept = MemoryListTest.insert("Kept note", 0, "stays", 1765000000001L);
        ArrayList<String> selected = new ArrayList<>(List.of(gone.item_uuid));
        CollectManager2.instance.submitItemsAsync((ArrayList) selected);
        BackgroundWork.settle();
        assertEquals(1, dao().findByUuid(gone.item_uuid).is_delete);
        assertEquals(0, dao().findByUuid(kept.item_uuid).is_delete);

        // The bin's own list (ViewOwner) shows the deleted item only; a tap on its row selects it.
        RecycleActivity bin = Robolectric.buildActivity(RecycleActivity.class).setup().get();
        BackgroundWork.settle();
        RecyclerView list = (RecyclerView) bin.searchFragment.getView();
        assertEquals(List.of("Old note"), MemoryListTest.texts(list, new ArrayList<>()));
        View toolbar = bin.findViewById(ViewIds.hwtoolbar);
        String restore = bin.getString(StringResources2.recycle_menu_restore);
        assertTrue(shownText(toolbar, bin.getString(StringResources2.recycle_title)) != null);
        assertTrue(shownText(toolbar, bin.getString(StringResources2.recycle_menu_clear)) != null);
        assertNull(shownText(toolbar, restore));
        list.getChildAt(0).performClick();
        assertEquals(List.of(gone.item_uuid), bin.toolBarControl3.viewModel.getSelectedItems());
        tapAction(toolbar, restore);
        BackgroundWork.settle();
        // The restore's result (the bin without the restored items) refreshes the list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, dao().findByUuid(gone.item_uuid).is_delete);
    }

    /** Taps the toolbar's action of this title as the user would: it must be shown, with a width. */
    public static void tapAction(View toolbar, String title) {
        View action = shownText(toolbar, title);
        assertTrue(title + " is not shown", action != null && action.getWidth() > 0);
        action.performClick();
    }

    /** The shown text view of this text in the view, once laid out, or null. */
    public static View shownText(View view, String text) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return find(view, text);
    }

    /** The shown view that carries this text, as its text or (an icon's) content description, or null. */
    public static View find(View view, String text) {
        if (view.isShown() && (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
