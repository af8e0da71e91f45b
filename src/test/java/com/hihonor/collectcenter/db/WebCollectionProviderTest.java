/*
 * Calls WebCollectionProvider through the ContentResolver and its authority URI, so each request
 * goes through the provider's dispatch on the call() method name, as a browser or the notepad
 * would send it. A support query answers 1, query and insert return null, and calls without extras
 * or with unknown methods return an empty Bundle. An update_card call stores a web item (item_type
 * 5) with its link and a derived deep link. An update_attachments call followed by save_note
 * stores a copy of the picture and rewrites the note's html to point at it.
 * CollectionEmptyActivity finishes at once without creating a WebView.
 */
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
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.AttachmentDaoImpl;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Web collection for browsers: browsers and the notepad talk to WebCollectionProvider
 * through its authority with call(); a page's card is saved as a web item. Query and insert
 * answer nothing (the provider does not set out to give rows).
 */
@RunWith(RobolectricTestRunner.class)
public class WebCollectionProviderTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Every call goes through this URI, so the resolver reaches the provider by its authority.
     */
    private static final Uri URI = Uri.parse("content://webCollectionProvider/collect");

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void browserAsksWhetherSavingIsSupported() {
        // The answer comes back in a Bundle, with 1 under support_save_to_collect_center.
        Bundle answer = context.getContentResolver().call(URI, "collect_center_supported", null, null);
        assertEquals(1, answer.getInt("support_save_to_collect_center"));
        // Rows are never served: query and insert both return null.
        assertNull(context.getContentResolver().query(URI, null, null, null, null));
        assertNull(context.getContentResolver().insert(URI, new ContentValues()));
    }

    @Test
    public void noteQueriesWithoutExtrasAndUnknownMethodsAnswerEmpty() {
        // Both note queries need extras; without them, as for an unknown method, the answer is an
        // empty Bundle rather than null.
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note_attach", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "no_such_method", null, null).isEmpty());
    }

    @Test
    public void browserPageIsSavedWithItsLinkAndTheNewsAppsDeepLink() throws Exception {
        // Waits out start-up work first, so the later wait covers only the save made by this call.
        StartTasks.awaitIdle();
        // The article number in the link's last path segment is what the deep link is built from.
        String link = "https://m.toutiao.com/article/7312345678901234567";
        Bundle page = new Bundle();
        page.putString("update_card_uuid", "note-1");
        page.putString("update_card_title", "Morning news");
        page.putString("update_card_link", link);
        // The caller's package name travels with the card title, link and uuid.
        page.putString("package_name", "com.example.browser");
        context.getContentResolver().call(URI, "update_card", null, page);
        // The item is stored on the app's pool.
        StartTasks.awaitIdle();
        List<WorkSpaceItemEntity> saved = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                .getItemsByType(5);
        assertEquals(1, saved.size());
        assertEquals("Morning news", saved.get(0).item_name);
        assertEquals(link, saved.get(0).uri);
        // The number 7312345678901234567 from the link's path becomes the groupid of the news
        // app's deep link.
        assertEquals("snssdk143://detail?groupid=7312345678901234567",
                new JSONObject(saved.get(0).from_desc).getString("deep_link"));
    }

    /**
     * The notepad hands over a note's picture, then the note: the app keeps a copy of the picture,
     * and the saved note's html points at that copy instead of the notepad's file.
     */
    @Test
    public void notepadNoteWithAPictureIsSavedPointingAtTheAppsCopyOfIt() throws Exception {
        StartTasks.awaitIdle();
        // A temporary three-byte file acts as the notepad's picture; its file uri appears both in
        // the attachment list and in the note's img src.
        File picture = File.createTempFile("harbour", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        String pictureUri = Uri.fromFile(picture).toString();
        Bundle attachments = new Bundle();
        attachments.putString("update_card_uuid", "card-7");
        // attachment_list is a JSON array string, with one object per picture: uuid, fileName,
        // mimetype and contentUri.
        attachments.putString("attachment_list", new JSONArray().put(new JSONObject().put("uuid", "notepad-pic-1")
                .put("fileName", "harbour.jpg").put("mimetype", "image/jpeg").put("contentUri", pictureUri)).toString());
        context.getContentResolver().call(URI, "update_attachments", null, attachments);
        // The note JSON carries the title, the notepad's uuid, the html with the picture's file
        // uri, and the search text.
        JSONObject note = new JSONObject().put("title", "Harbour").put("uuid", "notepad-note-1")
                .put("htmlContent", "<p>Ferry</p><img src=\"" + pictureUri + "\">").put("searchContent", "Ferry");
        // Each remaining field the note JSON carries is given the string "1".
        for (String key : new String[] {"type", "hasAttach", "createTime", "modifyTime", "hasTodo", "hasRecord",
                "background", "handwriteBackground"}) {
            note.put(key, "1");
        }
        Bundle save = new Bundle();
        // The same card uuid, card-7, ties the note to the attachment handed over before it.
        save.putString("update_card_uuid", "card-7");
        save.putString("entity_node", note.toString());
        context.getContentResolver().call(URI, "save_note", null, save);
        // Both calls run in turn on the provider's own thread.
        ((WebCollectionProvider) context.getContentResolver().acquireContentProviderClient(URI)
                .getLocalContentProvider()).executor.submit(() -> { }).get();

        // When the empty task completes, the attachment and note writes queued ahead of it are
        // done, so these reads see them.
        EntityAttach attach = (EntityAttach) ((AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao())
                .getByParentUuid("card-7").get(0);
        // The stored attachment points into the app's own content authority rather than at the
        // temporary file.
        assertTrue(attach.contentUri.startsWith("content://com.hihonor.collectcenter/"));
        // The saved html's img src now uses the copy's uri in place of the notepad's file uri.
        assertTrue(AppDatabase.getInstance(context).noteDao().getByUuid("card-7").htmlContent
                .contains("src=\"" + attach.contentUri + "\""));
    }

    @Test
    public void emptyActivityHandsThePageOnAndCloses() {
        // Given a url, the activity finishes during onCreate and never creates its WebView field.
        Intent intent = new Intent(context, CollectionEmptyActivity.class).putExtra("url", "https://example.org/");
        CollectionEmptyActivity activity = Robolectric.buildActivity(CollectionEmptyActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }
}
