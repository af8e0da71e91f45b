/*
 * Drives the export and share screens under Robolectric and checks what each path produces. Some
 * tests call ExportToDocument and TransProvider directly with empty, null or two-item input and
 * inspect the next started activity. The merge-sort test taps rows of MergeSortActivity's list
 * with tap and reads their pick badges with badge. The last test goes from the launcher list
 * through the share sheet to files saved on disk. Tests wait with StartTasks.awaitIdle or settle
 * and idle the main looper before reading results.
 */
package com.hihonor.collectcenter.export.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.HandleFileManager;
import com.hihonor.collectcenter.export.TransProvider;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;
import com.hihonor.collectcenter.view.fullscreen.SelectionMenuTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.ExportData;
import unnamed.ViewIds;

/**
 * The share/export sheet as the list opens it, and the export paths with nothing to export.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportAndShareTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();
    @Rule
    public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareExportSheetShowsItsActions() {
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and shown.
        ActivityController<ShareExportActivity> controller =
                Robolectric.buildActivity(ShareExportActivity.class).setup();
        ShareExportActivity activity = controller.get();
        assertTrue(activity.findViewById(ViewIds.share_recyclerview).isShown());
        TextView count = activity.findViewById(ViewIds.tv_select_file_count);
        // The count line has text even though the sheet was built with no intent extras.
        assertTrue(count.getText().length() > 0);
    }

    @Test
    public void exportWithNothingSelectedStartsNothing() {
        // With an empty list there is nothing to filter, and unsupportFilter answers null.
        assertNull(ExportToDocument.unsupportFilter(new ArrayList<ExportData>(), "word"));
        // Both an empty and a null list must return without throwing and start no activity, which
        // the null next-started activity proves.
        ExportToDocument.exportFileWithType(app, new ArrayList<ExportData>(), "word");
        ExportToDocument.exportFileWithType(app, null, "word");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void transProviderAnswersEmptyBundleWithoutFormatType() {
        // The authority given here must match the one passed to each call below.
        TransProvider provider = Robolectric.setupContentProvider(TransProvider.class, "transProvider");
        // An unknown method, null extras and extras without key_format_type each get an empty
        // bundle. Calling size() also shows that the bundle is not null.
        assertEquals(0, provider.call("transProvider", "other", null, new Bundle()).size());
        assertEquals(0, provider.call("transProvider", "method_format_transform", null, null).size());
        assertEquals(0, provider.call("transProvider", "method_format_transform", null, new Bundle()).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exportingTwoItemsSendsBothInTheirOrder() throws Exception {
        // The list holds b before a. Each card's index follows the list's order, so card 0 is
        // "Second in the list".
        ExportToDocument.exportFileWithType(app, new ArrayList<>(Arrays.asList(
                new ExportData("uuid-b", 6, "Second in the list"),
                new ExportData("uuid-a", 6, "First in the list"))), "word");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hihonor.hnoffice", sent.getComponent().getPackageName());
        assertEquals("word", sent.getStringExtra("exportType"));
        // exportContent is a JSON object whose "cards" array has one entry per exported item.
        JSONArray cards = new JSONObject(sent.getStringExtra("exportContent")).getJSONArray("cards");
        assertEquals(2, cards.length());
        assertEquals(0, cards.getJSONObject(0).getInt("index"));
        assertEquals("Second in the list", cards.getJSONObject(0).getString("textContent"));
        assertEquals(1, cards.getJSONObject(1).getInt("index"));
        assertEquals("First in the list", cards.getJSONObject(1).getString("textContent"));
    }

    /**
     * Finds the row tagged with the uuid; the last match wins, and a missing row throws
     * NullPointerException. It sends DOWN and then UP 50 ms later at the row's centre to the list,
     * recycles both events and idles the looper so posted updates run.
     */
    private static void tap(SortPreviewRecyclerView list, String uuid) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (uuid.equals(list.getChildAt(i).getTag())) {
                row = list.getChildAt(i);
            }
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the selected_index text of the row tagged with the uuid, or null if no visible row
     * has that tag.
     */
    private static String badge(SortPreviewRecyclerView list, String uuid) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (uuid.equals(list.getChildAt(i).getTag())) {
                return ((TextView) list.getChildAt(i).findViewById(ViewIds.selected_index)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void mergeSortExportsInTheOrderTheItemsWerePicked() throws Exception {
        StartTasks.awaitIdle();
        // The three items are handed over in the order a, b, c.
        FileMergeManager.getInstance().initMergeInfo(new ArrayList<>(Arrays.asList(
                new ExportData("uuid-a", 6, "a"), new ExportData("uuid-b", 6, "b"), new ExportData("uuid-c", 6, "c"))),
                FileMergeManager.DOC_TYPE_WORD, false);
        // Waiting for background work and idling after setup lets the rows bind before they are
        // read.
        MergeSortActivity activity = Robolectric.buildActivity(MergeSortActivity.class).setup().get();
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        SortPreviewRecyclerView list = activity.findViewById(ViewIds.preview_list);
        TextView title = activity.findViewById(ViewIds.title_selected_info);
        View ok = activity.findViewById(ViewIds.ok_buttom);
        // The sheet opens with everything picked, in the list's order.
        assertEquals("Export to DOC (3/3)", title.getText().toString());
        assertEquals("1", badge(list, "uuid-a"));

        // Trace: tapping a un-picks it, so its badge empties, b moves up to 1 and the count
        // becomes 2/3. Tapping a again appends it at the end, so its badge is 3 and the pick order
        // is b, c, a.
        tap(list, "uuid-a");
        assertEquals("", badge(list, "uuid-a"));
        assertEquals("1", badge(list, "uuid-b"));
        assertEquals("Export to DOC (2/3)", title.getText().toString());
        tap(list, "uuid-a");
        assertEquals("3", badge(list, "uuid-a"));
        // getSelectedExportData follows the pick order, not the list order.
        List<ExportData> picked = FileMergeManager.getInstance().getSelectedExportData();
        assertEquals(3, picked.size());
        assertEquals("uuid-b", picked.get(0).uuid);
        assertEquals("uuid-c", picked.get(1).uuid);
        assertEquals("uuid-a", picked.get(2).uuid);
        assertTrue(ok.isEnabled());

        // Select all toggles: with everything picked it clears the pick, and OK waits for one.
        activity.findViewById(ViewIds.select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Export to DOC (0/3)", title.getText().toString());
        assertFalse(ok.isEnabled());
        assertTrue(FileMergeManager.getInstance().getSelectedExportData().isEmpty());
    }

    /**
     * Passes the given number of rounds, 100 ms each, to BackgroundWork.settle.
     */
    private static void settle(int rounds) throws InterruptedException {
        BackgroundWork.settle(rounds, java.time.Duration.ofMillis(100));
    }

    /**
     * Two texts selected in the launcher list on a phone: "Share or export" in the bar under the
     * list opens the sheet with both, and its Save writes one file for each to the phone's Download
     * folder.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void shareOrExportFromTheListOpensTheSheetWithBothItemsAndSavesThem() throws Exception {
        StartTasks.awaitIdle();
        // As on a phone, the public folders are in external storage, which the app's file provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Grants the data-sync and notification permissions by name.
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        // One full start-to-destroy cycle of the list activity runs before the items exist, and
        // settle lets its background work end.
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        settle(10);
        // Two items of the same type whose timestamps differ by 1 ms.
        MemoryListTest.insert("Bus ticket", 6, "Seat 14", 1765000000000L, "");
        MemoryListTest.insert("Ferry ticket", 6, "Deck 3", 1765000000001L, "");
        FullScreenWindowActivity list = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Allows up to 400 settle rounds for the row showing "Seat 14" to appear.
        for (int i = 0; i < 400 && SelectionMenuTest.row(list.mainPageFragment, "Seat 14") == null; i++) {
            settle(1);
        }
        settle(3);
        // A 1000 ms touch on the first row followed by a tap on the second leaves both selected,
        // as the assert below checks.
        SelectionMenuTest.touch(SelectionMenuTest.row(list.mainPageFragment, "Seat 14"), 1000);
        settle(3);
        SelectionMenuTest.tap(SelectionMenuTest.row(list.mainPageFragment, "Deck 3"));
        settle(3);
        assertEquals(2, list.mainPageFragment.viewModel.getSelectedItems().size());

        SelectionMenuTest.tap(SelectionMenuTest.splitAction(list, "Share or export"));
        settle(5);
        // The sheet's intent is captured from the list activity and replayed to build the sheet,
        // since Robolectric records the start instead of performing it.
        Intent sheet = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareExportActivity.class.getName(), sheet.getComponent().getClassName());
        ShareExportActivity activity = Robolectric.buildActivity(ShareExportActivity.class, sheet).setup().get();
        settle(5);
        List<String> shown = MemoryListTest.texts(activity.findViewById(ViewIds.recyclerview), new ArrayList<>());
        assertTrue("both items: " + shown, shown.contains("Seat 14") && shown.contains("Deck 3"));

        // Finds the Save action among the sheet's action rows by its text; the last match is kept.
        ViewGroup actions = activity.findViewById(ViewIds.share_recyclerview);
        View save = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (MemoryListTest.texts(actions.getChildAt(i), new ArrayList<>()).contains("Save")) {
                save = actions.getChildAt(i);
            }
        }
        // Expected output: a "Favorites Space" folder under HandleFileManager.SUFFIX_DOCUMENTS_EN,
        // with one .txt per item named after its text and holding that text.
        File folder = new File(HandleFileManager.SUFFIX_DOCUMENTS_EN + "Favorites Space");
        File bus = new File(folder, "Seat 14.txt");
        File ferry = new File(folder, "Deck 3.txt");
        try {
            SelectionMenuTest.tap(save);
            settle(10);
            assertEquals("Seat 14", new String(Files.readAllBytes(bus.toPath()), StandardCharsets.UTF_8));
            assertEquals("Deck 3", new String(Files.readAllBytes(ferry.toPath()), StandardCharsets.UTF_8));
        } finally {
            bus.delete();
            ferry.delete();
            // The folders that the save made, once empty.
            for (File made = folder; made.getPath().startsWith("/storage") && made.delete(); made = made.getParentFile()) {
            }
        }
    }
}
