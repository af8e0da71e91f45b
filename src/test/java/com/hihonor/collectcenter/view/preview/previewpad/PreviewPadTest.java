/*
 * Checks, on a landscape tablet-sized screen configuration, that opening the first preview slot
 * activity for a stored note records one session in the preview manager service. The test creates
 * the service itself and registers that instance's binder with the shadow application. It then
 * stores a note and launches the slot with a click list that names the note's uuid. After running
 * the main looper and the start tasks for a while, it reads the service's activity records to
 * check the slot code, the item uuid and the task id.
 */
package com.hihonor.collectcenter.view.preview.previewpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.PreviewActivityManagerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.CollectManager2;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Large screens: a preview slot activity binds PreviewActivityManagerService and attaches
 * its session (slot index, task and item uuid), which the service keeps while the slot lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-xhdpi")
public class PreviewPadTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void previewSlotAttachesItsSessionToTheManagerService() throws Exception {
        // As Android does for a bound service: the app's own service hands out its binder.
        Intent bind = new Intent(app, PreviewActivityManagerService.class);
        // The real service is built and created here so that its onBind can hand back the binder
        // the slot will be connected to.
        PreviewActivityManagerService service = Robolectric.buildService(PreviewActivityManagerService.class, bind).create().get();
        // Registering the binder under the service's component means a bind to
        // PreviewActivityManagerService connects the slot to this exact instance, whose records
        // are read at the end.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PreviewActivityManagerService.class), service.onBind(bind));

        WorkSpaceItemEntity note = new WorkSpaceItemEntity();
        // The note goes into the workspace the manager reports as current.
        note.pws_uuid = CollectManager2.instance.getPwsUuid();
        note.item_name = "Trip notes";
        note.item_type = 6;
        note.text = "Train at 9";
        // insertItem must return a positive value, and note.item_uuid is read after the insert to
        // build the click list and to check the service's record.
        assertTrue(((WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao()).insertItem(note) > 0);
        // Only the uuid is copied into the click-list entry handed to the slot under
        // "click_list_data".
        WorkSpaceItemEntity clicked = new WorkSpaceItemEntity();
        clicked.item_uuid = note.item_uuid;
        ArrayList<WorkSpaceItemEntity> clickList = new ArrayList<>();
        clickList.add(clicked);
        PreviewActivityZero slot = Robolectric.buildActivity(PreviewActivityZero.class,
                new Intent(app, PreviewActivityZero.class).putParcelableArrayListExtra("click_list_data", clickList)).setup().get();
        // Ten rounds of 100 ms on the main looper, each followed by waiting for the start tasks,
        // give the bind and the session hand-off up to one simulated second to finish.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartTasks.awaitIdle();
        }
        // Exactly one record means the slot attached once. Its code must be 0 for this slot
        // activity, its uuid the note's, and its taskId the slot's own task.
        assertEquals(1, service.activityRecords.size());
        assertEquals(0, service.activityRecords.get(0).code);
        assertEquals(note.item_uuid, service.activityRecords.get(0).uuid);
        assertEquals(slot.getTaskId(), service.activityRecords.get(0).taskId);
    }
}
