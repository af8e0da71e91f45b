/*
 * Exercises two providers through the ContentResolver. The shared recycle table is stored in the
 * database file at RecycleShareDbContext.DB_PATH and goes through a full insert, update, query and
 * delete cycle. The video excerpt provider's save_to_collectcenter call turns a note's html, and
 * optionally picture URIs, into a workspace item keyed by note_data_uuid plus attachments. Saved
 * results are read through the DAO only after StartTasks.awaitIdle, and a delete only after the
 * main looper is also idled.
 */
package com.hihonor.collectcenter.fileprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import unnamed.AttachmentDaoImpl;
import unnamed.RecycleShareDbContext;
import unnamed.WorkSpaceItemDaoImpl;

/** The shared recycle table and the video excerpt provider through their authorities. */
@RunWith(RobolectricTestRunner.class)
public class SharedFilesAndExcerptsTest {
    /**
     * The excerpt provider is reached by its bare authority, with no path, for the call method.
     */
    private static final Uri EXCERPT =
            Uri.parse("content://com.hihonor.collectcenter.videoexcerpt.VideoExcerptProvider");

    /**
     * Only this bare table URI is served. A row URI returned by insert is refused later in the
     * test.
     */
    private static final Uri TABLE =
            Uri.parse("content://com.hihonor.collectcenter.fileprovider.SharedRecycleFileProvider/table_shared_recycle");

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void recycledFileIsInsertedQueriedUpdatedAndDeleted() {
        // Removing the database file first makes the null query hold no matter what earlier tests
        // left behind.
        new File(RecycleShareDbContext.DB_PATH).delete();
        // Before the database file exists, a query answers nothing.
        assertNull(resolver.query(TABLE, null, null, null, null));

        ContentValues values = new ContentValues();
        values.put("file_path", "/sdcard/a.jpg");
        // The insert creates the database file and returns a non-null row URI.
        Uri row = resolver.insert(TABLE, values);
        assertNotNull(row);
        values.put("file_path", "/sdcard/b.jpg");
        // The selection matches the single row at /sdcard/a.jpg, so exactly one row changes to
        // b.jpg.
        assertEquals(1, resolver.update(TABLE, values, "file_path = ?", new String[]{"/sdcard/a.jpg"}));
        try (Cursor cursor = resolver.query(TABLE, new String[]{"file_path"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("/sdcard/b.jpg", cursor.getString(0));
        }
        // A null selection deletes every row. Only one row exists, so the count is 1.
        assertEquals(1, resolver.delete(TABLE, null, null));
        // Uris other than the bare table are refused; delete reports it as no row.
        assertEquals(0, resolver.delete(row, null, null));
    }

    @Test
    public void videoExcerptIsSavedAsItemAndDeletedWhenItsHtmlIsEmptied() throws Exception {
        // Start tasks are drained first, so the await after the call waits for the save's own
        // work.
        StartTasks.awaitIdle();
        Bundle extras = new Bundle();
        // The note uuid becomes the item's uuid, which is how findByUuid("excerpt-1") finds it.
        extras.putString("note_data_uuid", "excerpt-1");
        String html = "<h-text><font hsize=\"16\">Talk notes</font></h-text>";
        extras.putString("html_content", html);
        resolver.call(EXCERPT, "save_to_collectcenter", null, extras);
        StartTasks.awaitIdle();
        WorkSpaceItemEntity item = itemDao().findByUuid("excerpt-1");
        assertNotNull(item);
        // Short html stays in the item's text.
        assertEquals(html, item.text);
        // The item name starts with the fixed prefix "Screen recorder_".
        assertTrue(item.item_name.startsWith("Screen recorder_"));
        // Without a video or picture the excerpt is kept as a text card.
        assertEquals(14, item.item_type);
        assertEquals(7, item.from_type);

        // The editor sends the note again with no html: the note is deleted.
        extras.putString("html_content", "");
        resolver.call(EXCERPT, "save_to_collectcenter", null, extras);
        // For the delete, the main looper is idled and the pool then drained before the item is
        // checked as gone.
        ShadowLooper.idleMainLooper();
        StartTasks.awaitIdle();
        assertNull(itemDao().findByUuid("excerpt-1"));
        // An unknown method still returns a Bundle, but an empty one rather than null.
        assertTrue(resolver.call(EXCERPT, "unknown", null, null).isEmpty());
    }

    @Test
    public void excerptPictureIsCopiedIntoTheAppAsAnAttachmentOfItsNote() throws Exception {
        StartTasks.awaitIdle();
        // The temp file name ends in _image.jpg and holds an 8 by 6 JPEG. Those two facts give the
        // expected attachment name suffix _8x6_image.jpg.
        File picture = File.createTempFile("shot", "_image.jpg");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        String pictureUri = Uri.fromFile(picture).toString();
        Bundle extras = new Bundle();
        extras.putString("note_data_uuid", "excerpt-2");
        extras.putString("html_content", "<h-text><font hsize=\"16\">Frame</font></h-text><img src=\"" + pictureUri + "\">");
        // uri_list carries the same URI as the img src, which is why the html later points at the
        // attachment's cid.
        extras.putStringArrayList("uri_list", new ArrayList<>(Collections.singletonList(pictureUri)));
        resolver.call(EXCERPT, "save_to_collectcenter", null, extras);
        StartTasks.awaitIdle();

        ArrayList<?> attachments = ((AttachmentDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .attachDao()).getByParentUuid("excerpt-2");
        // The one picture URI yields exactly one attachment under the note's uuid.
        assertEquals(1, attachments.size());
        EntityAttach attach = (EntityAttach) attachments.get(0);
        // The picture is named by its size and copied under the excerpt's folder, shared through the app's file provider.
        assertTrue(attach.fileName.endsWith("_8x6_image.jpg"));
        // The copy lives under external storage in a folder named after the excerpt's note uuid.
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                ".com.hihonor.collectcenter/cache/data/local/videoExcerpt/excerpt-2/" + attach.fileName).isFile());
        assertTrue(attach.contentUri.startsWith("content://com.hihonor.collectcenter/"));
        // The note's html points at the attachment instead of the editor's file.
        assertTrue(itemDao().findByUuid("excerpt-2").text.contains("src=\"cid:" + attach.uuid + "\""));
    }

    /**
     * The cast to the DAO implementation gives access to findByUuid, which these tests use to read
     * items back.
     */
    private static WorkSpaceItemDaoImpl itemDao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }
}
