/*
 * Robolectric tests that run collection.db through the app's own AppDatabase singleton. Before and
 * after each test, closeDatabase closes and clears the static instance and deletes the file, so
 * every getInstance call builds a new database from what is on disk. The first test follows one
 * uuid through insert, read, recycle-bin delete and full delete. The second writes a version-27
 * file with plain SQLite, then opens it through getInstance and checks that the upgrade to 28 kept
 * the row and filled the new columns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * collection.db as the app opens it (AppDatabase.getInstance, real SQLite through Room): the
 * workspace_item DAO's writes and reads, and the migration of a version-27 file to version 28.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The app's start tasks open the database too: each test begins without it, once they are done. */
    @Before
    @After
    public void closeDatabase() {
        // instance is static, so an open database would otherwise carry into the next test; it is
        // closed before the reference is dropped so no connection stays open on a deleted file.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        // With the file gone, getInstance creates the database anew unless the test first writes
        // its own file, as the migration test does.
        context.deleteDatabase("collection.db");
    }

    @Test
    public void workspaceItemIsStoredReadBackAndDeleted() {
        // The cast assumes workSpaceItemDao() returns WorkSpaceItemDaoImpl; any other class fails
        // here with ClassCastException.
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = "receipt.jpg";
        item.item_type = 2;
        item.path = "/sdcard/Pictures/receipt.jpg";
        item.struct_info = "{\"amount\":12}";
        // item_uuid is never set by the test, yet the lookups below use it, so the entity or the
        // insert must supply one.
        assertTrue(dao.insertItem(item) > 0);

        WorkSpaceItemEntity read = dao.findByUuid(item.item_uuid);
        assertEquals("receipt.jpg", read.item_name);
        assertEquals(2, read.item_type);
        assertEquals("/sdcard/Pictures/receipt.jpg", read.path);
        assertEquals("{\"amount\":12}", read.struct_info);
        // A new row starts outside the recycle bin, with is_delete 0.
        assertEquals(0, read.is_delete);

        // Moving to the recycle bin keeps the row; deleting it removes the row.
        dao.deleteByUuid2(item.item_uuid);
        assertEquals(1, dao.findByUuid(item.item_uuid).is_delete);
        dao.deleteByUuid(item.item_uuid);
        assertNull(dao.findByUuid(item.item_uuid));
    }

    @Test
    public void version27DatabaseIsMigratedAndKeepsItsItems() {
        // Opened with the platform API, so Room plays no part until getInstance.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("collection.db"), null);
        for (String table : VersionCallback.TABLES) {
            // The replace is a plain text match: if the column text in createTableSql changes,
            // nothing is removed and workspace_item keeps its version-28 columns.
            if (!table.equals("schedule_remind")) {
                // Version 28 added workspace_item.struct_info and app_uid, and schedule_remind.
                old.execSQL(VersionCallback.createTableSql(table)
                        .replace(", `struct_info` TEXT DEFAULT \"\", `app_uid` INTEGER NOT NULL DEFAULT 0", ""));
            }
        }
        ContentValues row = new ContentValues();
        row.put("uuid", "item-27");
        row.put("item_name", "note from version 27");
        // insertOrThrow throws on a constraint failure, so these zeros must satisfy the version-27
        // table.
        for (String column : new String[] {"item_type", "sub_item_type", "position", "folder_count", "update_time",
                "from_type", "exist", "is_delete", "status", "dirty", "request_collection"}) {
            row.put(column, 0);
        }
        old.insertOrThrow("workspace_item", null, row);
        // This is SQLite's user_version, which Room compares with 28 when it opens the file; that
        // comparison is what starts the upgrade.
        old.setVersion(27);
        old.close();

        AppDatabase database = AppDatabase.getInstance(context);
        WorkSpaceItemEntity read = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid("item-27");
        assertEquals("note from version 27", read.item_name);
        // The upgrade gives the old row the column defaults removed above, an empty struct_info
        // and app_uid 0.
        assertEquals("", read.struct_info);
        assertEquals(0, read.app_uid);
        assertEquals(28, database.getOpenHelper().getReadableDatabase().getVersion());
    }
}
