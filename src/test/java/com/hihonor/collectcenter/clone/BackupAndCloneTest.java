package com.hihonor.collectcenter.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.ProviderCaller;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.CommonUtils;
import unnamed.PersonalInfoDao;
import unnamed.PersonalInfoDaoImpl;
import unnamed.PersonalInfoRepository;
import unnamed.WorkSpaceItemDaoImpl;

/** Backup and restore through the clone provider, as the clone app calls it, and the finished-restore broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndCloneTest {
    private static final Uri EXCERPT =
            Uri.parse("content://com.hihonor.collectcenter.videoexcerpt.VideoExcerptProvider");

    private static final String CLONED = "<h-text><font hsize=\"16\">Cloned notes</font></h-text>";

    private static final Uri BACKUP = Uri.parse("content://com.hihonor.collectcenter.clone.BackupProvider");

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context app = RuntimeEnvironment.getApplication();

    private final ContentResolver resolver = app.getContentResolver();

    @After
    public void closeDatabase() {
        // The database must live in each test's own data directory, where the provider copies it from.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    private boolean restoreCompleted() {
        SharedPreferences prefs = app.getSharedPreferences("collectCenter_clone", Context.MODE_PRIVATE);
        return prefs.getBoolean("collectCenter_clone_restore_completed", false);
    }

    private static WorkSpaceItemDaoImpl itemDao() {
        // The provider closes the database while it copies it, so the instance is fetched anew.
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
    }

    private static WorkSpaceItemEntity insertItem(String name) {
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = name;
        item.text = name;
        item.item_type = 6;
        itemDao().insertItem(item);
        return item;
    }

    private int countItems(String text) {
        try (Cursor cursor = AppDatabase.getInstance(app).query(
                "SELECT uuid FROM workspace_item WHERE text = ? AND is_delete = 0", new Object[] {text})) {
            return cursor.getCount();
        }
    }

    /**
     * Waits for the app's pool, Room's query executor (its invalidation refresh writes through
     * whichever database instance it belongs to) and the main looper, three rounds at least.
     */
    private static void settle() throws InterruptedException {
        BackgroundWork.settle(3, Duration.ZERO,
                () -> StartTasks.awaitIdle((ThreadPoolExecutor) AppDatabase.ioExecutor));
    }

    @Test
    public void backupTakenThroughTheProviderIsRestoredOnTheNewPhone() throws Exception {
        StartTasks.awaitIdle();
        // An item saved the way the app saves one (the video editor's excerpt), in the app's workspace.
        Bundle excerpt = new Bundle();
        excerpt.putString("note_data_uuid", "excerpt-1");
        excerpt.putString("html_content", CLONED);
        resolver.call(EXCERPT, "save_to_collectcenter", null, excerpt);
        StartTasks.awaitIdle();
        assertEquals(1, countItems(CLONED));
        // A person with a number kept on the personal info screen.
        PersonalInfoEntity alice = PersonalInfoRepository.buildPersonalInfo(null, "Alice");
        PersonalInfoRepository.insertPersonalInfo(alice);
        PersonalInfoPropertyEntity phone = new PersonalInfoPropertyEntity();
        phone.udid = "phone-1";
        phone.propertyKey = "\u7535\u8bdd";
        phone.propertyValue = "5550100";
        phone.personalUuid = alice.personalUuid;
        phone.updateFrom = "InCollection";
        PersonalInfoRepository.insertPersonalInfoProp(phone);
        // The user's own entry was kept without a name.
        PersonalInfoEntity self = PersonalInfoRepository.buildPersonalInfo(null, null);
        self.name = null;
        PersonalInfoRepository.insertPersonalInfo(self);
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.hihonor.android.clone", ApplicationInfo.FLAG_SYSTEM);

        // Old phone: the clone app hands over the new phone's ability info, then asks what to back up.
        Bundle newPhone = resolver.call(BACKUP, "backup_start", "restore", null).getBundle("ability_info");
        Bundle start = new Bundle();
        start.putBundle("new_phone_ability_info", newPhone);
        resolver.call(BACKUP, "backup_start", "backup", start);
        Bundle query = resolver.call(BACKUP, "backup_query", "backup", null);
        assertEquals(2, query.getInt("version"));
        ArrayList<String> tars = query.getStringArrayList("data_tar_file_path_list");
        assertEquals(Collections.singletonList("com.hihonor.collectcenter/databases"), tars);
        assertTrue(query.getString("extra_data").startsWith("collect_center_drag_start:"));
        File bak = new File(app.getDataDir(), "databases/collection_bak.db");
        assertTrue(bak.exists());
        resolver.call(BACKUP, "backup_complete", null, null);
        File carried = File.createTempFile("carried", ".db");
        Files.copy(bak.toPath(), carried.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // The new phone holds no such item (once the app's work on the reopened database is done).
        settle();
        itemDao().deleteByUuid("excerpt-1");
        assertEquals(0, countItems(CLONED));
        // It knows Alice as a person of its own, without her number.
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM personal_info_property");
        PersonalInfoRepository.deletePersonalInfo(alice);
        PersonalInfoEntity newAlice = PersonalInfoRepository.buildPersonalInfo(null, "Alice");
        PersonalInfoRepository.insertPersonalInfo(newAlice);
        // Its own entry still has the default name.
        PersonalInfoRepository.deletePersonalInfo(self);
        PersonalInfoEntity newSelf = PersonalInfoRepository.buildPersonalInfo(null, null);
        PersonalInfoRepository.insertPersonalInfo(newSelf);

        // New phone: the clone app says what it carries and unpacks the databases where it is told.
        Bundle recover = new Bundle();
        recover.putInt("version", 2);
        recover.putStringArrayList("data_tar_file_path_list", tars);
        recover.putString("extra_data", query.getString("extra_data"));
        Bundle permit = resolver.call(BACKUP, "backup_recover_start", null, recover);
        assertTrue(permit.getBoolean("permit"));
        assertEquals("com.hihonor.collectcenter/clone/databases",
                permit.getBundle("data_tar_file_restore_path").getString(tars.get(0)));
        File cloneDir = new File(CommonUtils.getCloneDirectory(app));
        Files.copy(carried.toPath(), new File(cloneDir, "databases/collection_bak.db").toPath());
        resolver.call(BACKUP, "backup_recover_complete", null, null);
        settle();

        assertEquals(1, countItems(CLONED));
        // Her number from the old phone is hers on the new phone.
        List<PersonalInfoPropertyEntity> numbers = ((PersonalInfoDao) AppDatabase.getInstance(app)
                .personalInfoPropertyDao()).getByPersonalUuid(newAlice.personalUuid);
        assertEquals("5550100", numbers.get(0).propertyValue);
        // The old phone's nameless entry leaves this phone's own name as it was.
        assertEquals("\u6211", ((PersonalInfoDaoImpl) AppDatabase.getInstance(app).personalInfoDao())
                .getByUuid(newSelf.personalUuid).name);
        assertTrue(restoreCompleted());
        // The unpacked backup is removed once merged.
        assertFalse(cloneDir.exists());
    }

    @Test
    public void backupIsRefusedToANewPhoneWithAnOlderDatabaseAndItemsToAnUnknownCaller() throws Exception {
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.hihonor.android.clone", ApplicationInfo.FLAG_SYSTEM);
        Bundle older = new Bundle();
        older.putString("version", "2");
        older.putString("db_version", "27");
        Bundle start = new Bundle();
        start.putBundle("new_phone_ability_info", older);
        resolver.call(BACKUP, "backup_start", "backup", start);
        assertFalse(resolver.call(BACKUP, "backup_query", "backup", null).containsKey("version"));

        // Without the new phone's ability info there is no full clone either.
        resolver.call(BACKUP, "backup_complete", null, null);
        assertTrue(resolver.call(BACKUP, "backup_query", "backup", null).isEmpty());
        // The items are listed only to a system app (the clone app); any other app gets nothing.
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.example.notes", 0);
        assertNull(resolver.query(Uri.withAppendedPath(BACKUP, "workspace_item"), null, null, null, null));
    }

    @Test
    public void brainDeletesAMemoryByItsRawIdAndInvalidChangesAreRefused() throws Exception {
        StartTasks.awaitIdle();
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.hihonor.brain", ApplicationInfo.FLAG_SYSTEM);
        Bundle invalid = resolver.call(BACKUP, "memoryDataChanged", null, new Bundle());
        assertFalse(invalid.getBoolean("memoryDataChangedResult"));
        assertEquals("param not valid", invalid.getString("memoryDataChangedReason"));

        WorkSpaceItemEntity memory = insertItem("stale memory");
        Bundle change = new Bundle();
        change.putString("modifySource", "com.hihonor.brain");
        change.putString("modifyType", "update");
        change.putInt("version", 2);
        change.putString("rawDataId", memory.item_uuid);
        Bundle result = resolver.call(BACKUP, "memoryDataChanged", null, change);
        settle();
        assertTrue(result.getBoolean("memoryDataChangedResult"));
        assertNull(itemDao().findByUuid(memory.item_uuid));
    }

    @Test
    public void olderBrainDeleteWithoutIdsIsAnsweredAndKeepsTheItems() throws Exception {
        StartTasks.awaitIdle();
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.hihonor.brain", ApplicationInfo.FLAG_SYSTEM);
        WorkSpaceItemEntity memory = insertItem("kept memory");
        Bundle change = new Bundle();
        change.putString("modifySource", "com.hihonor.brain");
        change.putString("modifyType", "delete");
        Bundle result = resolver.call(BACKUP, "memoryDataChanged", null, change);
        settle();
        assertTrue(result.getBoolean("memoryDataChangedResult"));
        assertEquals(memory.item_uuid, itemDao().findByUuid(memory.item_uuid).item_uuid);
    }

    @Test
    public void anAppThatIsNotASystemAppCannotDeleteAMemory() throws Exception {
        StartTasks.awaitIdle();
        WorkSpaceItemEntity memory = insertItem("own memory");
        ProviderCaller.callFrom(BACKUP.getAuthority(), "com.example.notes", 0);
        Bundle change = new Bundle();
        change.putString("modifyType", "update");
        change.putInt("version", 2);
        change.putString("rawDataId", memory.item_uuid);
        assertNull(resolver.call(BACKUP, "memoryDataChanged", null, change));
        settle();
        assertEquals(memory.item_uuid, itemDao().findByUuid(memory.item_uuid).item_uuid);
    }

    @Test
    public void restoreCompletedBroadcastMarksTheRestoreAndOtherActionsDoNot() {
        Intent other = new Intent("com.hihonor.android.clone.CLONE_RESTORE_STARTED");
        other.setClass(app, CloneFinishReceiver.class);
        app.sendBroadcast(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restoreCompleted());

        app.sendBroadcast(new Intent("com.hihonor.android.clone.CLONE_RESTORE_COMPLETED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(restoreCompleted());
    }
}
