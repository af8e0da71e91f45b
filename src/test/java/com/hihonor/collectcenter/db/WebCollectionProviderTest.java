package com.hihonor.collectcenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.collect.webcollect.CollectionEmptyActivity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.WorkSpaceItemDaoImpl;

/**
 * Web collection for browsers (job 9): browsers and the notepad talk to WebCollectionProvider
 * through its authority with call(); a page's card is saved as a web item. Query and insert
 * answer nothing (the provider does not set out to give rows).
 */
@RunWith(RobolectricTestRunner.class)
public class WebCollectionProviderTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private static final Uri URI = Uri.parse("content://webCollectionProvider/collect");

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void browserAsksWhetherSavingIsSupported() {
        Bundle answer = context.getContentResolver().call(URI, "collect_center_supported", null, null);
        assertEquals(1, answer.getInt("support_save_to_collect_center"));
        assertNull(context.getContentResolver().query(URI, null, null, null, null));
        assertNull(context.getContentResolver().insert(URI, new ContentValues()));
    }

    @Test
    public void noteQueriesWithoutExtrasAndUnknownMethodsAnswerEmpty() {
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note_attach", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "no_such_method", null, null).isEmpty());
    }

    @Test
    public void browserPageIsSavedWithItsLinkAndTheNewsAppsDeepLink() throws Exception {
        StartTasks.awaitIdle();
        String link = "https://m.toutiao.com/article/7312345678901234567";
        Bundle page = new Bundle();
        page.putString("update_card_uuid", "note-1");
        page.putString("update_card_title", "Morning news");
        page.putString("update_card_link", link);
        page.putString("package_name", "com.example.browser");
        context.getContentResolver().call(URI, "update_card", null, page);
        // The item is stored on the app's pool.
        StartTasks.awaitIdle();
        List<WorkSpaceItemEntity> saved = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                .getItemsByType(5);
        assertEquals(1, saved.size());
        assertEquals("Morning news", saved.get(0).item_name);
        assertEquals(link, saved.get(0).uri);
        assertEquals("snssdk143://detail?groupid=7312345678901234567",
                new JSONObject(saved.get(0).from_desc).getString("deep_link"));
    }

    @Test
    public void emptyActivityHandsThePageOnAndCloses() {
        Intent intent = new Intent(context, CollectionEmptyActivity.class).putExtra("url", "https://example.org/");
        CollectionEmptyActivity activity = Robolectric.buildActivity(CollectionEmptyActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }
}
