package com.hihonor.collectcenter.db;

import static org.junit.Assert.assertEquals;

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
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Rule
    public final BackgroundWork backgroundWork = new BackgroundWork();

    @Test
    public void upgradeTo16PutsEachNotesSummaryIntoItsSource() throws Exception {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        WorkSpaceItemEntity item = MemoryListTest.insert("Shopping", 5, "", 1L, "");
        NoteEntity note = new NoteEntity();
        note.setUuid(item.item_uuid);
        note.setSearchContent("Buy milk");
        ((NoteDaoImpl) database.getNoteDao()).insert(note);

        new DatabaseMaintenanceTask(5).run();
        BackgroundWork.settle();
        String source = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).getFromDescByUuid(item.item_uuid);
        assertEquals("Buy milk", new JSONObject(source).getString("summary"));
    }
}
