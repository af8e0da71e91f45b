package com.hihonor.collectcenter.fileprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.RecycleShareDbContext;

/** Job 22: the shared recycle table through its authority. */
@RunWith(RobolectricTestRunner.class)
public class SharedFilesAndExcerptsTest {
    private static final Uri TABLE =
            Uri.parse("content://com.hihonor.collectcenter.fileprovider.SharedRecycleFileProvider/table_shared_recycle");

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void recycledFileIsInsertedQueriedUpdatedAndDeleted() {
        new File(RecycleShareDbContext.DB_PATH).delete();
        // Before the database file exists, a query answers nothing.
        assertNull(resolver.query(TABLE, null, null, null, null));

        ContentValues values = new ContentValues();
        values.put("file_path", "/sdcard/a.jpg");
        Uri row = resolver.insert(TABLE, values);
        assertNotNull(row);
        values.put("file_path", "/sdcard/b.jpg");
        assertEquals(1, resolver.update(TABLE, values, "file_path = ?", new String[]{"/sdcard/a.jpg"}));
        try (Cursor cursor = resolver.query(TABLE, new String[]{"file_path"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("/sdcard/b.jpg", cursor.getString(0));
        }
        assertEquals(1, resolver.delete(TABLE, null, null));
        // Uris other than the bare table are refused; delete reports it as no row.
        assertEquals(0, resolver.delete(row, null, null));
    }
}
