/*
 * Exercises two schema-upgrade maintenance tasks by running DatabaseMaintenanceTask directly on
 * data stored in the current schema, rather than migrating an old database file. Task 5 copies a
 * note's searchContent into the matching item's from_desc JSON as "summary". Task 11 sets the
 * source thumbnail of web items (item_type 5) from the icon of the app named in from_desc, and
 * passes over items without from_desc. BackgroundWork.settle waits for work the task hands off
 * before the rows are read back.
 */
package com.hihonor.collectcenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseMaintenanceTask;
import unnamed.NoteDaoImpl;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The upgrade from schema 15 to 16: after its step adds the icon column, the task it queues
 * (DatabaseMaintenanceTask 5) puts each local note's text, as its summary, into the item's source.
 * The upgrade from schema 7 to 8 queues DatabaseMaintenanceTask 11, which gives web pages the icon
 * of the app they came from.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    /**
     * Applied to every test; its static awaitIdle waits for work the app queues on its pool.
     */
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Its static settle waits for the background work the maintenance tasks hand off.
     */
    @Rule
    public final BackgroundWork backgroundWork = new BackgroundWork();

    @Test
    public void upgradeTo16PutsEachNotesSummaryIntoItsSource() throws Exception {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Stores a workspace item through the shared test helper; its uuid is what links the note
        // below.
        WorkSpaceItemEntity item = MemoryListTest.insert("Shopping", 5, "", 1L, "");
        NoteEntity note = new NoteEntity();
        // The note takes the item's uuid, and task 5 matches notes to items by that uuid.
        note.setUuid(item.item_uuid);
        note.setSearchContent("Buy milk");
        ((NoteDaoImpl) database.getNoteDao()).insert(note);

        // The task runs on the test thread, and settle then waits for the work it started.
        new DatabaseMaintenanceTask(5).run();
        BackgroundWork.settle();
        String source = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).getFromDescByUuid(item.item_uuid);
        // from_desc holds a JSON object, and the note's search text "Buy milk" ends up under its
        // "summary" key.
        assertEquals("Buy milk", new JSONObject(source).getString("summary"));
    }

    @Test
    public void upgradeTo8GivesWebPagesTheirAppIconAndSkipsOnesWithoutSource() throws Exception {
        // The browser the page was saved from is installed, with its icon.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Installing the package and giving it a 4x4 bitmap icon lets the task load a real
        // drawable for the browser.
        shadowOf(packageManager).installPackage(browser);
        shadowOf(packageManager).setApplicationIcon(browser.packageName, new BitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        WorkSpaceItemEntity unknown = new WorkSpaceItemEntity();
        // An item_type 5 row with no from_desc is stored first; the task has to pass over it and
        // still reach the page.
        unknown.item_type = 5;
        dao.insertItem(unknown);
        WorkSpaceItemEntity page = new WorkSpaceItemEntity();
        page.item_type = 5;
        // from_desc names the source app under "from_app_package_name", and that name is what the
        // task uses to look up the icon.
        page.from_desc = new JSONObject().put("from_app_package_name", browser.packageName).toString();
        dao.insertItem(page);

        new DatabaseMaintenanceTask(11).run();
        BackgroundWork.settle();
        // The page now has a thumbnail built from the browser's icon.
        assertNotNull(dao.findByUuid(page.item_uuid).getSourceThumbnail());
    }
}
