/*
 * Drives FilePathObserverService with the same intent the file manager sends (filePath,
 * packageName and _uuid extras), then reads the stored rows back through the workspace item DAO.
 * The setup marks collecting as agreed, grants the sync permission and sets SAVE_COUNT to 1, so a
 * hand-over saves at once. Single tests undo parts of that to reach the first-file tip, the
 * collection permit, the capacity tip or the refusal paths. Every test starts and ends with the
 * database closed and its file deleted, so each one opens a fresh database. Because saving runs
 * off the main thread, each check first idles the main looper and then waits on StartTasks.
 */
package com.hihonor.collectcenter.collect.filecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import unnamed.AppUtils2;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * File collect: the file manager starts FilePathObserverService with a recent file; it is
 * saved as a file item (from_type 4) in the file-collect folder (uuid "1").
 */
@RunWith(RobolectricTestRunner.class)
public class FilePathObserverServiceTest {
    /**
     * Applied to every test; its static awaitIdle is the wait used below for work the app queues
     * on its pool.
     */
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Robolectric's application, shared by the service, the settings, the shadows and the database
     * in each test.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void allowCollecting() throws InterruptedException {
        // Waits for queued start-up work before the database is reset, so that work does not run
        // against the instance about to be closed.
        StartTasks.awaitIdle();
        // Calls the teardown method here too, so a test starts with no open instance and no
        // collection.db even if an earlier run left them behind.
        closeDatabase();
        // The user agreed to collecting and granted the sync permission; the first file was seen.
        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 1);
        shadowOf(context).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        // A SAVE_COUNT of 1 means the first file was already seen, so the tip is skipped; tests
        // that set it back to 0 get the tip first.
        AppUtils2.putPrefInt(context, "collectcenter", "SAVE_COUNT", 1);
    }

    @After
    public void closeDatabase() {
        // Closing the static instance and setting it to null makes the next getInstance open a new
        // database rather than reuse a handle to the deleted file.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        context.deleteDatabase("collection.db");
    }

    /**
     * Cast to the concrete DAO to reach findByUuid and insertItem, which the tests use for setup
     * and checks.
     */
    private WorkSpaceItemDaoImpl dao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
    }

    /**
     * A null uuid puts a null _uuid extra, which is how the refusal test sends an incomplete
     * hand-over.
     */
    private void handOver(String filePath, String packageName, String uuid) throws InterruptedException {
        Intent intent = new Intent(context, FilePathObserverService.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("packageName", packageName);
        intent.putExtra("_uuid", uuid);
        // create followed by startCommand(0, 1) runs the service's start handling once, with flags
        // 0 and start id 1.
        Robolectric.buildService(FilePathObserverService.class, intent).create().startCommand(0, 1);
        // The main looper is idled first and the pool second, so work posted to the main thread
        // and the save it queues have both finished before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        StartTasks.awaitIdle();
    }

    @Test
    public void recentFileIsSavedInTheFileCollectFolder() throws InterruptedException {
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", "file-1");

        WorkSpaceItemEntity item = dao().findByUuid("file-1");
        assertEquals("report.pdf", item.item_name);
        assertEquals("/sdcard/Download/report.pdf", item.path);
        // Parent uuid "1" is the file-collect folder, and from_type 4 marks a collected file.
        assertEquals("1", item.parent_uuid);
        assertEquals(4, item.from_type);
        assertEquals(1, item.item_type);
        assertEquals("com.hihonor.filemanager", item.from_pkg);
        // The first save also leaves the folder row "1" in place, with item_type 7.
        assertEquals(7, dao().findByUuid("1").item_type);
        // The second file counts the first in the folder.
        handOver("/sdcard/Download/b.txt", "com.hihonor.filemanager", "file-2");
        // After file-1 and file-2 the folder reports 2, so its count includes the earlier file.
        assertEquals(2, dao().findByUuid("1").folder_count);
    }

    @Test
    public void firstFileWaitsForTheTipAndThePermitAndIsThenSaved() throws InterruptedException {
        // A new user: collecting is not agreed to yet, and this is the first file.
        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 0);
        // With the switch at 0 and SAVE_COUNT at 0, the hand-over must go through the tip and then
        // the permit before anything is stored.
        AppUtils2.putPrefInt(context, "collectcenter", "SAVE_COUNT", 0);
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", "file-1");

        Intent tip = shadowOf(context).getNextStartedActivity();
        assertEquals(TipDialogActivity.class.getName(), tip.getComponent().getClassName());
        // Tip type 5 is the first-file tip. SAVE_COUNT has already been raised to 1, and the file
        // is held back rather than saved.
        assertEquals(5, tip.getIntExtra("type", -1));
        assertEquals(1, AppUtils2.getPrefInt(context, "collectcenter", "SAVE_COUNT"));
        assertNull(dao().findByUuid("file-1"));

        // "Got it" leads to the permit, and agreeing there saves the waiting file.
        TipDialogActivity tipScreen = Robolectric.buildActivity(TipDialogActivity.class, tip).setup().get();
        // The negative button is the tip's "Got it", which opens the collection permit read on the
        // next line.
        tipScreen.mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent permit = shadowOf(context).getNextStartedActivity();
        Robolectric.buildActivity(CollectionPermitActivity.class, permit).setup().get()
                .findViewById(ViewIds.agree_button).performClick();
        // The tip click, the permit agreement and the save each hand work between the main looper
        // and the pool, so several idle rounds let the whole chain finish.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StartTasks.awaitIdle();
        }
        assertEquals("/sdcard/Download/report.pdf", dao().findByUuid("file-1").path);
    }

    /** Collecting agreed and permitted: the first file waits for the tip, and its "Got it" saves it. */
    @Test
    public void firstFileOfAnAgreedUserIsSavedOnceTheTipIsClosed() throws InterruptedException {
        // Only SAVE_COUNT is reset; the agreed switch and the granted permission from the setup
        // stay, so no permit screen follows the tip.
        AppUtils2.putPrefInt(context, "collectcenter", "SAVE_COUNT", 0);
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", "file-1");
        // Even an agreed user's first file is held until the tip is closed.
        assertNull(dao().findByUuid("file-1"));
        Robolectric.buildActivity(TipDialogActivity.class, shadowOf(context).getNextStartedActivity()).setup().get()
                .mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog hands its click to the main looper, which saves on the app's pool.
        shadowOf(Looper.getMainLooper()).idle();
        StartTasks.awaitIdle();
        assertEquals("1", dao().findByUuid("file-1").parent_uuid);
    }

    @Test
    public void switchedOffOrIncompleteHandOversSaveNothing() throws InterruptedException {
        // With no uuid, nothing is stored, not even the folder row "1".
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", null);
        assertNull(dao().findByUuid("1"));

        // Turning off the file auto-collect setting also blocks saving, even with a full
        // hand-over.
        Settings.System.putInt(context.getContentResolver(), "collect_center_file_auto_collect", 0);
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", "file-1");
        assertNull(dao().findByUuid("file-1"));
    }

    @Test
    public void fullFolderShowsTheCapacityTipAndSavesNothing() throws InterruptedException {
        // One hundred file items, all from_type 4, are stored first. The next hand-over then shows
        // the tip with type 2 instead of saving.
        for (int i = 0; i < 100; i++) {
            WorkSpaceItemEntity old = new WorkSpaceItemEntity();
            old.item_name = "old" + i + ".txt";
            old.from_type = 4;
            dao().insertItem(old);
        }
        handOver("/sdcard/Download/report.pdf", "com.hihonor.filemanager", "file-1");

        Intent tip = shadowOf(context).getNextStartedActivity();
        assertEquals(2, tip.getIntExtra("type", -1));
        assertNull(dao().findByUuid("file-1"));
    }
}
