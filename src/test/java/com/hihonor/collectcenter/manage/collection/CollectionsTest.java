package com.hihonor.collectcenter.manage.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.StartCommand;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.CollectionContract;
import unnamed.CollectionViewModel;
import unnamed.ItemSetDao;
import unnamed.ViewIds;

/**
 * Job 14, collections: the list of sets opens as Android starts it, and the "check later" setting
 * screen stores its switch for CollectionDetailListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The support that installCollectionSupport gave is asked again by the next test. */
    @After
    public void forgetCollectionSupport() {
        CollectionContract.smartSetSupported = null;
    }

    @Test
    public void collectionListOpens() {
        ActivityController<CollectionListActivity> controller =
                Robolectric.buildActivity(CollectionListActivity.class).setup();
        CollectionListActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    /** Deleting a collection from its screen's menu removes it once confirmed, and the screen closes. */
    @Test
    public void confirmedDeleteRemovesTheCollection() throws Exception {
        ItemSetDao sets = (ItemSetDao) AppDatabase.getInstance(context).itemSetDao();
        sets.insert(CollectionViewModel.createItemSet("Trips", "set-trips"));
        Intent intent = new Intent(context, CollectionDetailActivity.class)
                .putExtra("collection_uuid", "set-trips").putExtra("collection_name", "Trips");
        CollectionDetailActivity activity = Robolectric.buildActivity(CollectionDetailActivity.class, intent).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.action_delete_collection));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to the main looper, which then starts the delete on the pool.
        BackgroundWork.settle();
        assertNull(sets.getByUuid("set-trips"));
        assertTrue(activity.isFinishing());
    }

    /**
     * "Add to collection" for two memories: the sheet's labelled add button opens the create
     * screen, which opens the new collection's screen (CollectionCreateFragment's intent) while
     * the collection is made.
     */
    @Test
    public void newCollectionOpensWhileItIsMade() throws Exception {
        ArrayList<String> memories = new ArrayList<>(List.of(
                MemoryListTest.insert("Ferry", 6, "Ferry at 7", 1765000000000L, "").item_uuid,
                MemoryListTest.insert("Hotel", 6, "Room 4", 1765000000000L, "").item_uuid));
        AddCollectionActivity sheet = Robolectric.buildActivity(AddCollectionActivity.class,
                new Intent(context, AddCollectionActivity.class).putStringArrayListExtra("memory_uuids", memories)).setup().get();
        assertEquals(context.getString(R.string.create_collection),
                ((TextView) sheet.findViewById(R.id.tv_add_btn)).getText().toString());
        sheet.findViewById(ViewIds.ll_add_btn).performClick();
        Intent create = shadowOf(sheet).getNextStartedActivity();
        assertEquals(CollectionCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(memories, create.getStringArrayListExtra("uuid_will_added_to_set"));

        Intent detail = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Harbour trip")
                .putExtra("collection_rule", "Boats and ferries").putStringArrayListExtra("uuid_will_added_to_set", memories);
        CollectionDetailActivity activity = Robolectric.buildActivity(CollectionDetailActivity.class, detail).setup().get();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        String tips = ((TextView) activity.findViewById(ViewIds.creating_tips_text)).getText().toString();
        assertTrue(tips, tips.startsWith("Analysing"));
    }

    /**
     * On a phone that supports collections, a new collection's screen shows its name and both
     * memories once the brain agent has answered its search, and so does the collection opened
     * again from its row in the collection list.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void collectionScreenShowsItsNameAndMemories() throws Exception {
        installCollectionSupport(context);
        ArrayList<String> memories = new ArrayList<>(List.of(
                MemoryListTest.insert("Ferry", 0, "Ferry at 7", 1765000000000L, "").item_uuid,
                MemoryListTest.insert("Hotel", 0, "Room 4", 1765000000000L, "").item_uuid));
        Intent create = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Harbour trip")
                .putExtra("collection_rule", "Boats and ferries").putStringArrayListExtra("uuid_will_added_to_set", memories);
        CollectionDetailActivity made = Robolectric.buildActivity(CollectionDetailActivity.class, create).setup().get();
        StartTasks.awaitIdle();
        // The brain agent (the phone's part) answers the collection's search with the ferry memory.
        JsonObject body = new JsonObject();
        body.addProperty("resultCode", 0);
        body.addProperty("subCode", "0");
        body.addProperty("dataSource", "[{\"items\":[{\"id\":\"" + memories.get(0) + "\"}]}]");
        Bundle answer = new Bundle();
        answer.putString("responseBody", body.toString());
        made.answerListener.onResult(answer, "");
        assertShowsNameAndMemories(made);

        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            if (MemoryListTest.texts(list.recyclerView.getChildAt(i), new ArrayList<>()).contains("Harbour trip")) {
                list.recyclerView.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertShowsNameAndMemories(Robolectric.buildActivity(CollectionDetailActivity.class, opened).setup().get());
    }

    /** The screen's list fragment shows the collection's name above a bound row for each memory. */
    private static void assertShowsNameAndMemories(CollectionDetailActivity activity) throws Exception {
        BackgroundWork.settle(3, Duration.ofMillis(100));
        TextView name = activity.findViewById(ViewIds.set_name);
        assertTrue(name != null && name.isShown() && name.getHeight() > 0);
        assertEquals("Harbour trip", name.getText().toString());
        RecyclerView rows = activity.findViewById(ViewIds.detail_list_view);
        assertTrue(rows.isShown() && rows.getHeight() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            MemoryListTest.texts(rows.getChildAt(i), texts);
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("Ferry at 7", "Room 4")));
    }

    /**
     * The phone's part: its brain, search service and AI plug-in engine declare collections in
     * their metadata (CollectionContract.isSupportSmartSet), asked afresh.
     */
    static void installCollectionSupport(Context context) {
        StartCommand.install(context, "com.hihonor.brain:brain_support_memory_collection=1,"
                + "com.hihonor.searchservice:search_support_memory_collection=1,com.hihonor.aipluginengine:support_default=1");
        CollectionContract.smartSetSupported = null;
    }

    @Test
    public void checkLaterSwitchStoresTheSetting() {
        CheckPlaySettingLaterActivity activity =
                Robolectric.buildActivity(CheckPlaySettingLaterActivity.class).setup().get();
        CompoundButton sw = activity.findViewById(ViewIds.switch_intell);
        assertFalse(sw.isChecked());
        sw.setChecked(true);
        assertTrue(AppUtils2.getPrefBooleanOr(context, "collectcenter", "is_delete_fix_collection", false));
        sw.setChecked(false);
        assertEquals(false, AppUtils2.getPrefBooleanOr(context, "collectcenter", "is_delete_fix_collection", true));
    }
}
