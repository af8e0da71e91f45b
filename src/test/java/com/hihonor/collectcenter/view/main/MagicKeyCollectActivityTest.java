package com.hihonor.collectcenter.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.ByteUtils;

/**
 * Key press memory and voice memo (job 8): the AI key opens MagicKeyCollectActivity; holding the
 * key records through AudioRecordService into a .wav file until it is released.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicKeyCollectActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application context = RuntimeEnvironment.getApplication();

    /** The binder holds the service weakly, as Android's process does strongly. */
    private AudioRecordService service;

    @Before
    public void deviceHasTheKey() {
        context.getSharedPreferences("collectcenter", 0).edit().putString("ai_key_support", "true").commit();
        ByteUtils.lastMagicKeyTime = 0;
        service = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, AudioRecordService.class), service.onBind(new Intent()));
    }

    private MagicKeyCollectActivity open(int eventType, String channel) {
        Intent intent = new Intent(context, MagicKeyCollectActivity.class)
                .setData(Uri.parse("yoyo://magickey?ai_key_event_type=" + eventType))
                .putExtra("channel", channel);
        MagicKeyCollectActivity activity = Robolectric.buildActivity(MagicKeyCollectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void holdingTheKeyRecordsIntoAWaveFileUntilReleased() {
        shadowOf(context).grantPermissions("android.permission.RECORD_AUDIO");
        MagicKeyCollectActivity activity = open(2, "other");
        assertNotNull(activity.recordBinder);
        assertEquals(service, activity.recordBinder.serviceRef.get());

        activity.onKeyDown(616, new KeyEvent(KeyEvent.ACTION_DOWN, 616));
        assertTrue(service.isRecording);
        assertTrue(activity.isRecording);
        assertTrue(activity.audioPath.endsWith(".wav"));
        assertTrue(new File(activity.audioPath).exists());

        assertTrue(activity.onKeyUp(616, new KeyEvent(KeyEvent.ACTION_UP, 616)));
        assertFalse(service.isRecording);
        assertFalse(activity.isRecording);
    }

    @Test
    public void withoutTheMicrophonePermissionItIsAskedFor() {
        MagicKeyCollectActivity activity = open(2, "other");
        activity.onKeyDown(617, new KeyEvent(KeyEvent.ACTION_DOWN, 617));
        assertEquals("android.permission.RECORD_AUDIO",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isRecording);
    }

    @Test
    public void keyTriggerNeedsConsentAndIsDebounced() {
        MagicKeyCollectActivity first = open(0, "MagicKey");
        // Without consent the first-use guide opens instead of collecting.
        assertEquals(FirstUseDialogActivity.class.getName(),
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        assertFalse(first.isFinishing());

        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 1);
        MagicKeyCollectActivity repeat = open(0, "MagicKey");
        assertTrue(repeat.isFinishing());
    }
}
