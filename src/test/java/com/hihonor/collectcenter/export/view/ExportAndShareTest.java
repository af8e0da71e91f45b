package com.hihonor.collectcenter.export.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.TransProvider;
import com.hihonor.collectcenter.export.manager.FileMergeManager;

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

import unnamed.ExportData;
import unnamed.ViewIds;

/**
 * Job 16: the share/export sheet as the list opens it, and the export paths with nothing to export.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportAndShareTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareExportSheetShowsItsActions() {
        ActivityController<ShareExportActivity> controller =
                Robolectric.buildActivity(ShareExportActivity.class).setup();
        ShareExportActivity activity = controller.get();
        assertTrue(activity.findViewById(ViewIds.share_recyclerview).isShown());
        TextView count = activity.findViewById(ViewIds.tv_select_file_count);
        assertTrue(count.getText().length() > 0);
    }

    @Test
    public void exportWithNothingSelectedStartsNothing() {
        assertNull(ExportToDocument.unsupportFilter(new ArrayList<ExportData>(), "word"));
        ExportToDocument.exportFileWithType(app, new ArrayList<ExportData>(), "word");
        ExportToDocument.exportFileWithType(app, null, "word");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void transProviderAnswersEmptyBundleWithoutFormatType() {
        TransProvider provider = Robolectric.setupContentProvider(TransProvider.class, "transProvider");
        assertEquals(0, provider.call("transProvider", "other", null, new Bundle()).size());
        assertEquals(0, provider.call("transProvider", "method_format_transform", null, null).size());
        assertEquals(0, provider.call("transProvider", "method_format_transform", null, new Bundle()).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exportingTwoItemsSendsBothInTheirOrder() throws Exception {
        ExportToDocument.exportFileWithType(app, new ArrayList<>(Arrays.asList(
                new ExportData("uuid-b", 6, "Second in the list"),
                new ExportData("uuid-a", 6, "First in the list"))), "word");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hihonor.hnoffice", sent.getComponent().getPackageName());
        assertEquals("word", sent.getStringExtra("exportType"));
        JSONArray cards = new JSONObject(sent.getStringExtra("exportContent")).getJSONArray("cards");
        assertEquals(2, cards.length());
        assertEquals(0, cards.getJSONObject(0).getInt("index"));
        assertEquals("Second in the list", cards.getJSONObject(0).getString("textContent"));
        assertEquals(1, cards.getJSONObject(1).getInt("index"));
        assertEquals("First in the list", cards.getJSONObject(1).getString("textContent"));
    }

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
        FileMergeManager.getInstance().initMergeInfo(new ArrayList<>(Arrays.asList(
                new ExportData("uuid-a", 6, "a"), new ExportData("uuid-b", 6, "b"), new ExportData("uuid-c", 6, "c"))),
                FileMergeManager.DOC_TYPE_WORD, false);
        MergeSortActivity activity = Robolectric.buildActivity(MergeSortActivity.class).setup().get();
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        SortPreviewRecyclerView list = activity.findViewById(ViewIds.preview_list);
        TextView title = activity.findViewById(ViewIds.title_selected_info);
        View ok = activity.findViewById(ViewIds.ok_buttom);
        // The sheet opens with everything picked, in the list's order.
        assertEquals("Export to DOC (3/3)", title.getText().toString());
        assertEquals("1", badge(list, "uuid-a"));

        tap(list, "uuid-a");
        assertEquals("", badge(list, "uuid-a"));
        assertEquals("1", badge(list, "uuid-b"));
        assertEquals("Export to DOC (2/3)", title.getText().toString());
        tap(list, "uuid-a");
        assertEquals("3", badge(list, "uuid-a"));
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
}
