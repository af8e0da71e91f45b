package com.hihonor.collectcenter.manage.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.StartCommand;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils2;
import unnamed.CalendarUtils;
import unnamed.CollectManager2;
import unnamed.CollectionContract;
import unnamed.CollectionViewModel;
import unnamed.CreateCollectionManager;
import unnamed.ItemSetDao;
import unnamed.ItemSetMappingDao;
import unnamed.ViewIds;

/**
 * Collections: the list of sets opens as Android starts it, and the "check later" setting
 * screen stores its switch for CollectionDetailListener; a collection's empty state offers its
 * add-memories sheet, and the schedule list shows the schedules put in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The support that installCollectionSupport gave is asked again by the next test, and the next
     * collection binds that test's brain agent (the manager keeps its client, as in one process).
     */
    @After
    public void forgetCollectionSupport() {
        CollectionContract.smartSetSupported = null;
        CreateCollectionManager.sInstance = null;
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
     * On a phone that supports collections, a new collection's screen shows its name, the selected
     * memory and the memory that the brain agent found for its rule (a word of it in the text), not
     * one without a word of the rule, and so does the collection opened again from its row in the
     * collection list.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void collectionScreenShowsItsNameAndMemories() throws Exception {
        installCollectionSupport(context);
        MemoryListTest.insert("Pier", 0, "Harbour at 7", 1765000000000L, "");
        MemoryListTest.insert("Museum", 0, "Tickets 12", 1765000000000L, "");
        ArrayList<String> memories = new ArrayList<>(List.of(MemoryListTest.insert("Hotel", 0, "Room 4", 1765000000000L, "").item_uuid));
        Intent create = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Harbour trip")
                .putExtra("collection_rule", "harbour ferry").putStringArrayListExtra("uuid_will_added_to_set", memories);
        CollectionDetailActivity made = Robolectric.buildActivity(CollectionDetailActivity.class, create).setup().get();
        List<String> shown = shownMemories(made);
        assertTrue(shown.toString(), shown.containsAll(List.of("Harbour at 7", "Room 4")) && !shown.contains("Tickets 12"));

        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            if (MemoryListTest.texts(list.recyclerView.getChildAt(i), new ArrayList<>()).contains("Harbour trip")) {
                list.recyclerView.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(list).getNextStartedActivity();
        while (!made.collectionUuid.equals(opened.getStringExtra("collection_uuid"))) {
            // an earlier test's collection of that name (the database outlives a test)
            opened = shadowOf(list).getNextStartedActivity();
        }
        shown = shownMemories(Robolectric.buildActivity(CollectionDetailActivity.class, opened).setup().get());
        assertTrue(shown.toString(), shown.containsAll(List.of("Harbour at 7", "Room 4")) && !shown.contains("Tickets 12"));
    }

    /** A rule that no memory holds a word of: the agent's empty answer leaves the screen's own empty state. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void ruleThatMatchesNothingShowsTheEmptyState() throws Exception {
        installCollectionSupport(context);
        MemoryListTest.insert("Hotel", 0, "Room 4", 1765000000000L, "");
        Intent create = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Volcanoes")
                .putExtra("collection_rule", "volcano lava");
        CollectionDetailActivity made = Robolectric.buildActivity(CollectionDetailActivity.class, create).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        TextView tip = made.findViewById(R.id.content_empty_tip);
        assertTrue(tip.isShown());
        assertEquals(context.getString(R.string.no_content), tip.getText().toString());
    }

    /**
     * "Add memories" on a collection's empty state opens its sheet with the memories not in it; the
     * sheet's confirm adds the ticked one to the collection and closes.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void addMemoriesOnTheEmptyStateOpensItsSheet() throws Exception {
        installCollectionSupport(context);
        String crater = MemoryListTest.insert("Crater", 0, "Crater lake", 1765000000000L, "").item_uuid;
        Intent create = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Volcanoes")
                .putExtra("collection_rule", "volcano lava");
        CollectionDetailActivity made = Robolectric.buildActivity(CollectionDetailActivity.class, create).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        TextView add = made.findViewById(R.id.add_memory);
        assertTrue(add.isShown());
        add.performClick();
        BackgroundWork.settle();
        Intent opened = shadowOf(made).getNextStartedActivity();
        assertEquals(AddMemoryActivity.class.getName(), opened.getComponent().getClassName());
        AddMemoryActivity sheet = Robolectric.buildActivity(AddMemoryActivity.class, opened).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        assertTrue(sheet.findViewById(ViewIds.bottom_sheet_main).isShown());
        RecyclerView rows = sheet.findViewById(ViewIds.add_memory_list_view);
        assertTrue(rows.isShown() && rows.getHeight() > 0);
        rowShowing(rows, "Crater lake").performClick();
        BackgroundWork.settle();
        sheet.findViewById(ViewIds.confirm_button_area).performClick();
        BackgroundWork.settle();
        assertTrue(sheet.isFinishing());
        assertTrue(((ItemSetMappingDao) AppDatabase.getInstance(context).getDao5())
                .queryMemoryIds(made.collectionUuid).contains(crater));
    }

    /**
     * "日程提醒" in the collection list opens the schedule list, which shows a row for each schedule
     * that a memory put in the calendar (the preview's add-to-calendar writes it through
     * CalendarUtils.insertScheduleRemindEntity): its title and time.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void scheduleRowOpensTheScheduleListWithItsRows() throws Exception {
        installCollectionSupport(context);
        String ticket = MemoryListTest.insert("Ticket", 0, "Harbour Cinema 19:30", 1765000000000L, "").item_uuid;
        ScheduleBean.DataBean schedule = new ScheduleBean.DataBean();
        schedule.setEventTitle("Harbour Cinema");
        schedule.setTimestampMillis(new java.text.SimpleDateFormat("yyyy/M/d HH:mm", java.util.Locale.ROOT)
                .parse("2025/12/20 19:30").getTime());
        CalendarUtils.insertScheduleRemindEntity(schedule, ticket, "content://com.android.calendar/events/7");

        // A page saved for later (WebCollectionSnapshotListener) makes the fixed collections, 日程提醒 among them.
        CollectManager2.instance.addFixedCollectionItemSetMapping(
                MemoryListTest.insert("Harbour guide", 5, "Ferry times", 1765000000000L, ""));

        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        rowShowing(list.topRecyclerView, "\u65e5\u7a0b\u63d0\u9192").performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ScheduleListActivity.class.getName(), opened.getComponent().getClassName());
        ScheduleListActivity schedules = Robolectric.buildActivity(ScheduleListActivity.class, opened).setup().get();
        BackgroundWork.settle(3, Duration.ofMillis(100));
        RecyclerView rows = schedules.findViewById(ViewIds.recyclerview);
        assertTrue(rows.isShown() && rows.getHeight() > 0);
        List<String> texts = MemoryListTest.texts(rowShowing(rows, "Harbour Cinema"), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("2025/12/20 19:30"));
    }

    /** The row of the list (its direct child) that shows this text. */
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MemoryListTest.texts(rows.getChildAt(i), new ArrayList<>()).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The brain agent can't be bound, so its answer never comes: the screen's 30 s timeout offers
     * "Tap to retry", which loads the collection that was made (and keeps it), making no second one.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void retryAfterAFailedAnswerLoadsTheCollection() throws Exception {
        CollectionDetailActivity made = collectionWhoseAnswerFailed();
        ItemSetDao sets = (ItemSetDao) AppDatabase.getInstance(context).itemSetDao();
        int named = Collections.frequency(sets.getAllNames(), "Harbour trip");
        TextView retry = made.findViewById(ViewIds.try_again);
        // Online (CollectCenterUtils.isNetworkConnected), the tap reloads at once.
        goOnline();
        retry.performClick();
        assertShowsNameAndMemories(made);
        assertEquals(named, Collections.frequency(sets.getAllNames(), "Harbour trip"));
        // The retry's 15 s timer does not lay the empty state over the loaded collection.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertFalse(made.findViewById(ViewIds.lin_empty).isShown());
    }

    /** Offline, the tap waits for a network; when one comes, the collection loads and stays shown. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void retryWhileOfflineLoadsTheCollectionOnceANetworkComes() throws Exception {
        CollectionDetailActivity made = collectionWhoseAnswerFailed();
        made.findViewById(ViewIds.try_again).performClick();
        goOnline();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        assertShowsNameAndMemories(made);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertFalse(made.findViewById(ViewIds.lin_empty).isShown());
    }

    private void goOnline() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /** The collection made offline with an agent that can't be bound, once the 30 s timeout offers "Tap to retry". */
    private CollectionDetailActivity collectionWhoseAnswerFailed() throws Exception {
        installCollectionSupport(context);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.hihonor.brain.action.BIND_BRAIN_AGENT_SERVICE");
        ArrayList<String> memories = new ArrayList<>(List.of(
                MemoryListTest.insert("Ferry", 0, "Ferry at 7", 1765000000000L, "").item_uuid,
                MemoryListTest.insert("Hotel", 0, "Room 4", 1765000000000L, "").item_uuid));
        Intent create = new Intent(context, CollectionDetailActivity.class).putExtra("collection_name", "Harbour trip")
                .putExtra("collection_rule", "harbour ferry").putStringArrayListExtra("uuid_will_added_to_set", memories);
        CollectionDetailActivity made = Robolectric.buildActivity(CollectionDetailActivity.class, create).setup().get();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(made.findViewById(ViewIds.try_again).isShown());
        return made;
    }

    /** The screen's list fragment shows the collection's name above a bound row for each memory. */
    private static void assertShowsNameAndMemories(CollectionDetailActivity activity) throws Exception {
        List<String> texts = shownMemories(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ferry at 7", "Room 4")));
    }

    /** The texts of the memory rows below the collection's shown name, once the screen has loaded. */
    private static List<String> shownMemories(CollectionDetailActivity activity) throws Exception {
        BackgroundWork.settle(3, Duration.ofMillis(100));
        TextView name = activity.findViewById(ViewIds.set_name);
        assertTrue(name != null && name.isShown() && name.getHeight() > 0);
        assertEquals("Harbour trip", name.getText().toString());
        RecyclerView rows = activity.findViewById(ViewIds.detail_list_view);
        assertTrue(rows.isShown() && rows.getHeight() > 0);
        // The rows come from a Room LiveData, whose query runs on Room's own executor, which settle
        // does not see: wait until they show (a slow machine gets 400 rounds), as MemoryListTest does.
        for (int i = 0; i < 400 && rows.getChildCount() == 0; i++) {
            BackgroundWork.settle(1, Duration.ofMillis(100));
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            MemoryListTest.texts(rows.getChildAt(i), texts);
        }
        return texts;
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
