package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.business.aikeymemory.view.SoundWaveView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.AttachDao;
import unnamed.CollectManager2;
import unnamed.ShowListFragment;
import unnamed.ShowListViewHolder;
import unnamed.ShowMainListFragment;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The memory list: the launcher (FullScreenWindowActivity with ShowMainListFragment) lists
 * the items of the current workspace in collection.db, each row with its title, content and date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MemoryListTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void waitForStartTasks() throws InterruptedException {
        StartTasks.awaitIdle();
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
    }

    static WorkSpaceItemEntity insert(String name, int type, String content, long time) {
        return insert(name, type, content, time, "");
    }

    public static WorkSpaceItemEntity insert(String name, int type, String content, long time, String parentUuid) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        item.item_name = name;
        item.item_type = type;
        item.text = content;
        item.create_time = time;
        item.update_time = time;
        item.parent_uuid = parentUuid;
        assertTrue(dao.insertItem(item) > 0);
        return item;
    }

    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void launcherListsTheStoredItemsWithTitlesAndDates() throws Exception {
        // The first start makes the current workspace (the guide item's); items are stored in it.
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        insert("Trip notes", 0, "Train at 9", 1765000000000L);
        insert("receipt.jpg", 2, null, 1765100000000L);
        Activity activity = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The rows are read on the Rx io scheduler and diffed on the list differ's own threads,
        // neither of them the app's pool: wait until the note's row shows (a slow machine gets
        // 400 rounds), then let the list settle.
        for (int i = 0; i < 400 && noteRow(((FullScreenWindowActivity) activity).mainPageFragment) == null; i++) {
            settle(1);
        }
        settle(3);
        ShowMainListFragment list = ((FullScreenWindowActivity) activity).mainPageFragment;
        // Two header rows, then the guide item that the first start stores and the two items.
        assertEquals(5, list.adapter.getItemCount());
        List<String> noteRow = noteRow(list);
        assertNotNull("the note's row with its title", noteRow);
        assertTrue("its content and date: " + noteRow, noteRow.contains("Train at 9")
                && noteRow.stream().anyMatch(text -> text.matches(".*\\d+:\\d\\d.*")));
        assertRefreshEnds("ShowMainListFragment :");
    }

    /**
     * A pull to refresh with no device online: the list's combined listener hears at once that
     * nothing arrives (1), and the list ends its refresh.
     */
    static void assertRefreshEnds(String listTag) throws InterruptedException {
        DistributedFilesManager.getInstance(RuntimeEnvironment.getApplication()).syncWorkSpaceAsync();
        settle(3);
        assertTrue("the list heard the end of the refresh", ShadowLog.getLogsForTag(listTag).stream()
                .anyMatch(log -> log.msg.equals("initCombinedListener res=1")));
    }

    @Test
    public void viewSwitchPlaysItsAnimation() throws Exception {
        Activity activity = Robolectric.buildActivity(FullScreenWindowActivity.class).setup().get();
        settle(10);
        activity.findViewById(R.id.image_view_switch_item).performClick();
        LottieAnimationView animation = activity.findViewById(R.id.view_switch_item);
        // Lottie parses the asset on a thread of its own and hands the composition to the main looper.
        for (int i = 0; i < 100 && animation.getComposition() == null; i++) {
            settle(1);
        }
        assertNotNull("the switch animation", animation.getComposition());
    }

    /** A voice memo as the AI key saves it (item type 18, a .wav file) lists with its player: play button and length;
     * a tap on its row opens its preview with the same player and its text. */
    @Test
    public void launcherListsAVoiceMemoWithItsPlayer() throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        WorkSpaceItemEntity memo = new WorkSpaceItemEntity();
        memo.pws_uuid = CollectManager2.instance.getPwsUuid();
        memo.item_name = "录音_20251206_093000.wav";
        memo.item_type = 18;
        memo.text = "Buy pelican feed";
        memo.path = new File(app.getFilesDir(), memo.item_name).getPath();
        memo.uri = Uri.fromFile(new File(memo.path)).toString();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        assertTrue(dao.insertItem(memo) > 0);
        // Its levels: a row that is not JSON is skipped, and so is a point with no level; the next row's level still shows.
        AttachDao attachments = AppDatabase.getInstance(app).getAttachmentDao();
        for (String levels : new String[]{"[{\"rms\":0.4,", "[{\"rms\":null,\"timeMs\":50}]", "[{\"rms\":0.7,\"timeMs\":100}]"}) {
            EntityAttach row = new EntityAttach();
            row.parentUuid = memo.item_uuid;
            row.rmsPoints = levels;
            attachments.insertAttach(row);
        }
        // The phone's media player: the memo lasts 3 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(memo.path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The launcher lists every stored item: the memo leaves the database as it came.
        try {
            ActivityController<FullScreenWindowActivity> launcher = Robolectric.buildActivity(FullScreenWindowActivity.class).setup();
            ShowMainListFragment list = launcher.get().mainPageFragment;
            View play = null;
            View memoRow = null;
            for (int i = 0; i < 400 && play == null; i++) {
                settle(1);
                for (int row = 0; list.recyclerView != null && row < list.recyclerView.getChildCount() && play == null; row++) {
                    memoRow = list.recyclerView.getChildAt(row);
                    play = memoRow.findViewById(R.id.btn_image);
                }
            }
            settle(3);
            assertNotNull("the memo's play button", play);
            assertPlayer(play);
            assertEquals(List.of(0.7f), ((SoundWaveView) memoRow.findViewById(R.id.sound_wave_view)).amplitudes);
            // A tap on the row opens the memo's preview, which shows its player and its text.
            memoRow.performClick();
            settle(3);
            ActivityController<PreviewActivity> previewScreen = Robolectric.buildActivity(PreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            Activity preview = previewScreen.get();
            settle(20);
            View previewPlay = preview.findViewById(R.id.btn_image);
            assertNotNull("the preview's play button", previewPlay);
            assertPlayer(previewPlay);
            List<String> shown = texts(preview.getWindow().getDecorView(), new ArrayList<>());
            assertTrue("the memo's text: " + shown, shown.contains("Buy pelican feed"));
            // Closed, the two screens leave no player listening to the app's activities.
            previewScreen.pause().stop().destroy();
            launcher.pause().stop().destroy();
            List<Object> listening = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
            assertTrue("players left registered: " + listening, listening.stream().noneMatch(callback -> callback instanceof AudioPlayerView));
        } finally {
            dao.deleteByUuids(List.of(memo.item_uuid));
            attachments.deleteByParentUuid(memo.item_uuid);
        }
    }

    /**
     * A tap on a saved link (item type 12) whose source app's intent carries no address opens the
     * link's own address.
     */
    @Test
    public void tapOnALinkWhoseSourceIntentHasNoAddressOpensTheLink() throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        WorkSpaceItemEntity link = new WorkSpaceItemEntity();
        link.pws_uuid = CollectManager2.instance.getPwsUuid();
        link.item_name = "Ferry timetable";
        link.item_type = 12;
        link.uri = "https://example.com/ferry";
        link.from_pkg = "com.example.news";
        link.from_desc = "{\"urlType\":1,\"intent\":\"intent:#Intent;package=com.example.news;end\"}";
        link.create_time = 1765000000000L;
        link.update_time = 1765000000000L;
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        assertTrue(dao.insertItem(link) > 0);
        // As the memo above, the link leaves the database as it came.
        try {
            FullScreenWindowActivity activity = SelectionMenuTest.launcherShowing("Ferry timetable");
            SelectionMenuTest.row(activity.mainPageFragment, "Ferry timetable").performClick();
            settle(3);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.com/ferry", opened.getDataString());
        } finally {
            dao.deleteByUuids(List.of(link.item_uuid));
        }
    }

    private static void assertPlayer(View play) {
        assertEquals(com.hihonor.uikit.hniconpublicmedia.R.drawable.icsvg_public_play_filled,
                shadowOf(((ImageView) play).getDrawable()).getCreatedFromResId());
        assertEquals("3\"", ((TextView) ((View) play.getParent()).findViewById(R.id.video_time)).getText().toString());
    }

    private static List<String> noteRow(ShowMainListFragment list) {
        if (list == null || list.recyclerView == null) {
            return null;
        }
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            List<String> row = texts(list.recyclerView.getChildAt(i), new ArrayList<>());
            if (row.contains("Trip notes")) {
                return row;
            }
        }
        return null;
    }

    private static List<String> folderRows(FullScreenFolderActivity folderScreen) {
        ShowListFragment shown = (ShowListFragment) folderScreen.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        return shown == null || shown.getView() == null ? new ArrayList<>() : texts(shown.getView(), new ArrayList<>());
    }

    /** The list screens' wait: BackgroundWork's rounds, the main looper's clock 100 ms on in each. */
    public static void settle(int rounds) throws InterruptedException {
        BackgroundWork.settle(rounds, java.time.Duration.ofMillis(100));
    }

    @Test
    public void openingAFolderShowsItsItems() throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        WorkSpaceItemEntity folder = insert("Holiday", 7, null, 1765200000000L);
        insert("Hotel booking", 0, "Room 12", 1765210000000L, folder.item_uuid);
        insert("Ferry times", 0, "Leaves 7:40", 1765220000000L, folder.item_uuid);
        insert("Outside the folder", 0, "Not listed", 1765230000000L);
        FullScreenFolderActivity folderScreen = openFolder(folder.item_uuid, "Holiday");
        // As above: wait (400 rounds) until the folder's rows show, then let the list settle.
        for (int i = 0; i < 400 && !folderRows(folderScreen).contains("Ferry times"); i++) {
            settle(1);
        }
        settle(3);
        List<String> rows = folderRows(folderScreen);
        assertTrue("the folder's two items: " + rows, rows.contains("Hotel booking") && rows.contains("Ferry times"));
        assertTrue("nothing from outside it: " + rows, !rows.contains("Outside the folder"));
        assertRefreshEnds("ShowListFragment :");
    }

    /** A long press in a folder starts select mode: every row of the folder shows its check box. */
    @Test
    public void longPressInAFolderShowsEveryRowsCheckBox() throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        WorkSpaceItemEntity folder = insert("Holiday", 7, null, 1765200000000L);
        WorkSpaceItemEntity hotel = insert("Hotel booking", 0, "Room 12", 1765210000000L, folder.item_uuid);
        WorkSpaceItemEntity ferry = insert("Ferry times", 0, "Leaves 7:40", 1765220000000L, folder.item_uuid);
        // The launcher lists every stored item: these leave the database as they came.
        try {
            FullScreenFolderActivity folderScreen = openFolder(folder.item_uuid, "Holiday");
            for (int i = 0; i < 400 && !folderRows(folderScreen).containsAll(List.of("Hotel booking", "Ferry times")); i++) {
                settle(1);
            }
            settle(3);
            ShowListFragment shown = (ShowListFragment) folderScreen.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
            SelectionMenuTest.touch(SelectionMenuTest.row(shown.recyclerView, "Hotel booking"), 1000);
            settle(3);
            assertTrue("select mode", shown.viewModel.inDeleteMode);
            for (String title : List.of("Hotel booking", "Ferry times")) {
                ShowListViewHolder row = (ShowListViewHolder) shown.recyclerView.getChildViewHolder(SelectionMenuTest.row(shown.recyclerView, title));
                assertEquals(title + "'s check box", View.VISIBLE, row.checkBox.getVisibility());
            }
        } finally {
            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao())
                    .deleteByUuids(List.of(folder.item_uuid, hotel.item_uuid, ferry.item_uuid));
        }
    }

    /** The file-collect folder "1" lists the documents that FilePathObserverService stored there (from_type 4), each row with its name. */
    @Test
    public void fileCollectFolderListsItsFiles() throws Exception {
        assertFileCollectFolderShowsItsFiles(0);
    }

    /** The same folder in the grid (the option 1 that the list's view switch stores): each file's card shows its name. */
    @Test
    public void fileCollectFolderShowsItsFileNamesInTheGrid() throws Exception {
        assertFileCollectFolderShowsItsFiles(1);
    }

    private void assertFileCollectFolderShowsItsFiles(int viewOption) throws Exception {
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        AppUtils2.putPrefInt(app, "collectcenter", "show_list_view_option", viewOption);
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        List<String> files = new ArrayList<>();
        for (String name : List.of("report.pdf", "plan.txt")) {
            WorkSpaceItemEntity file = new WorkSpaceItemEntity();
            file.pws_uuid = CollectManager2.instance.getPwsUuid();
            file.item_name = name;
            file.item_type = 1;
            file.parent_uuid = "1";
            file.from_type = 4;
            assertTrue(dao.insertItem(file) > 0);
            files.add(file.item_uuid);
        }
        FullScreenFolderActivity folderScreen = openFolder("1", "Collect documents");
        ShowListFragment shown = (ShowListFragment) folderScreen.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 100 && listed.size() < 2; i++) {
            settle(1);
            listed.clear();
            List<?> items = shown.viewModel.getCurrentItems();
            for (Object item : items == null ? List.of() : items) {
                listed.add(((WorkSpaceItemEntity) item).item_name);
            }
        }
        assertEquals(viewOption == 0, shown.adapter.isListLayout());
        // Each file's row (the list's document card, the grid's document_item_layout) shows its name.
        for (int i = 0; i < 100 && !folderRows(folderScreen).containsAll(List.of("report.pdf", "plan.txt")); i++) {
            settle(1);
        }
        List<String> rows = folderRows(folderScreen);
        // The launcher lists every stored item: these leave the database as they came.
        dao.deleteByUuids(files);
        assertTrue("the folder's two files: " + listed, listed.contains("report.pdf") && listed.contains("plan.txt"));
        assertTrue("their names on screen: " + rows, rows.containsAll(List.of("report.pdf", "plan.txt")));
    }

    /** Opens the folder with the intent the main list's folder card sends (ListStateHolder.onStart, item type 7). */
    private FullScreenFolderActivity openFolder(String uuid, String name) {
        Intent open = new Intent().setClassName(app, FullScreenFolderActivity.class.getName())
                .putExtra("folder_uuid", uuid).putExtra("folder_name", name)
                .putExtra("with_anim", true).putExtra("is_auto_collect_tab", false);
        return Robolectric.buildActivity(FullScreenFolderActivity.class, open).setup().get();
    }
}
