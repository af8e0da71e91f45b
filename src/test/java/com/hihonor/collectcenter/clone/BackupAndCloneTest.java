package com.hihonor.collectcenter.clone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the clone app's broadcast of a finished restore, through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndCloneTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context app = RuntimeEnvironment.getApplication();

    private boolean restoreCompleted() {
        SharedPreferences prefs = app.getSharedPreferences("collectCenter_clone", 0);
        return prefs.getBoolean("collectCenter_clone_restore_completed", false);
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
