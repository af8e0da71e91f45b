package com.hihonor.collectcenter.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.ByteUtils;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Key press memory and voice memo: the AI key opens MagicKeyCollectActivity; holding the
 * key records through AudioRecordService into a .wav file until it is released, and the release
 * hands the memo on to content extraction, which saves it as a voice item.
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
        // The AI key app names its entity in its metadata; nothing has read it yet.
        PackageInfo keyApp = new PackageInfo();
        keyApp.packageName = "com.hihonor.magickey";
        keyApp.applicationInfo = new ApplicationInfo();
        keyApp.applicationInfo.packageName = keyApp.packageName;
        keyApp.applicationInfo.metaData = new Bundle();
        keyApp.applicationInfo.metaData.putInt("com.hihonor.assistant.smart.entity", 1);
        shadowOf(context.getPackageManager()).installPackage(keyApp);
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
    public void holdingTheKeyRecordsAVoiceMemoThatIsSaved() throws Exception {
        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 1);
        shadowOf(context).grantPermissions("android.permission.RECORD_AUDIO");
        MagicKeyCollectActivity activity = open(2, "other");
        assertNotNull(activity.recordBinder);
        assertEquals(service, activity.recordBinder.serviceRef.get());

        activity.onKeyDown(616, new KeyEvent(KeyEvent.ACTION_DOWN, 616));
        assertTrue(service.isRecording);
        assertTrue(activity.isRecording);
        assertTrue(activity.audioPath.endsWith(".wav"));
        assertTrue(new File(activity.audioPath).exists());

        assertNotNull(activity.mOverlayView.getRocketView());

        assertTrue(activity.onKeyUp(616, new KeyEvent(KeyEvent.ACTION_UP, 616)));
        assertFalse(service.isRecording);
        assertFalse(activity.isRecording);

        // The stop hands the memo on: the overlay gives way to the cloud animation, and the
        // recording goes to content extraction as a voice memo (event type 2) with its file and
        // levels, which collects it for the activity resumed last (this screen) as a voice item.
        // The recorder's writer and the save run on the app's pool, the collect request on content
        // extraction's own looper, the steps between them on the main looper.
        BackgroundWork.settle(4, Duration.ZERO, BackgroundWork.handlerThreads("ContentRequestManager"));
        assertNull(activity.mOverlayView);
        assertNotNull(activity.mCloudView);
        Intent handedOn = activity.getIntent();
        assertEquals(activity.audioPath, handedOn.getStringExtra("audio_path"));
        assertEquals(2, handedOn.getIntExtra("ai_key_event_type", 0));
        assertNotNull(handedOn.getParcelableArrayListExtra("RmsPointList"));
        assertTrue(activity.rmsPoints.isEmpty());
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        ArrayList<WorkSpaceItemEntity> saved = dao.getItemsByType(18);
        assertEquals(1, saved.size());
        assertEquals(Uri.fromFile(new File(activity.audioPath)).toString(), saved.get(0).uri);
        assertEquals(MagicKeyCollectActivity.class.getName(), saved.get(0).from_activity);
        // The memo is a WAV file of what the recorder takes: 2 channels of 16-bit samples at 16 kHz.
        byte[] wav = Files.readAllBytes(new File(activity.audioPath).toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        assertEquals(2, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        assertEquals(64000, header.getInt(28));
        assertEquals(4, header.getShort(32));
        assertEquals("data", new String(wav, 36, 4, StandardCharsets.US_ASCII));
        assertEquals(wav.length - 44, header.getInt(40));

        // The cloud flies off and is taken down when its animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(activity.mCloudView);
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
    public void aCancelledMicrophoneRequestPointsToTheSettings() {
        MagicKeyCollectActivity activity = open(2, "other");
        activity.onKeyDown(617, new KeyEvent(KeyEvent.ACTION_DOWN, 617));
        // The system cancels the request: no permissions, no results.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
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
        assertEquals("Analyzing. Please wait…", ShadowToast.getTextOfLatestToast());
    }
}
