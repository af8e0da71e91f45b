package com.hihonor.collectcenter.export.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.TransProvider;

import java.util.ArrayList;
import java.util.Arrays;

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
}
