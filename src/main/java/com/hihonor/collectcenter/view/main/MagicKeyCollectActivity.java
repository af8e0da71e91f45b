/*
 * Handles a hardware key launch by reading an event type (click, photo or recording) from the
 * intent data, and handling each type differently. Launches on the "MagicKey" channel are rejected
 * if they come within 2.5 s of the last accepted one, using the static ByteUtils.lastMagicKeyTime.
 * Recording binds AudioRecordService, writes a timestamped WAV file under the public Music folder
 * while keys 616/617 are held, and collects RMS samples through ActivityAccessor. Photo launches
 * the camera into a temp file and passes its path to ContentExtractServices. onStop removes the
 * overlay and cloud views, stops recording and unbinds, and onDestroy quits the handler thread.
 */
package com.hihonor.collectcenter.view.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.business.aikeymemory.bean.RmsPoint;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioWaveformView;
import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;
import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimatorListener;
import com.hihonor.collectcenter.business.aikeymemory.view.RecordingOverlayView;
import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractServices;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

import unnamed.ActivityCallback;
import unnamed.ActivityHolder;
import unnamed.AppUtils3;
import unnamed.AudioFocusController;
import unnamed.AudioFocusListener;
import unnamed.ByteUtils;
import unnamed.BackgroundTask7;
import unnamed.CloudViewTask;
import com.hihonor.collectcenter.business.aikeymemory.view.FlyUpdateListener;
import unnamed.OnCloudAnimationEndListener;
import unnamed.CollectCenterUtils;
import unnamed.CollectStartTask;
import unnamed.CommonUtils3;
import unnamed.DebugLog;
import unnamed.FileUtils3;
import unnamed.GlLogger;
import unnamed.ImageSlideshow;
import unnamed.LayoutIds;
import unnamed.LiveDataTransforms;
import unnamed.Logger4;
import unnamed.MiscUtils;
import unnamed.MiscUtils2;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.RecordRunnable;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.ToastUtils2;
import unnamed.VoiceMemoTask;
import unnamed.WaveformLevelUpdater;

/**
 * Fields are public because helper tasks and the nested callback classes read and write them;
 * rmsPoints is locked on itself since onRmsUpdate may run off the UI thread.
 */
public class MagicKeyCollectActivity extends BaseActivity {

    private static final String TAG = "MagicKeyCollectController";

    /**
     * Written back into the launch intent, so later readers of getIntent() see the already parsed
     * event type.
     */
    private static final String KEY_AI_KEY_EVENT_TYPE = "ai_key_event_type";

    /**
     * Only launches whose extra under this key equals "MagicKey" go through the debounce, the
     * permission check and the collect start.
     */
    private static final String CHANNEL = "channel";

    /**
     * Event type values produced by LiveDataTransforms.parseEventType; startCollect treats any
     * value other than photo or recording like a click.
     */
    private static final int AI_KEY_EVENT_TYPE_CLICK = 0;

    private static final int AI_KEY_EVENT_TYPE_PHOTO = 1;

    private static final int AI_KEY_EVENT_TYPE_RECORDING = 2;

    /**
     * Request code for the microphone permission; onRequestPermissionsResult branches on it.
     */
    private static final int RECORD = 1000;

    /**
     * Used both as the camera permission request code and as the capture activity request code, so
     * both callbacks match on the same value.
     */
    private static final int TAKE_PHOTO = 1001;

    /**
     * Trigger id passed to ReportHelper.reportStartCollectCenter for accepted key launches.
     */
    private static final int MAGICKEY_LIUHAI_TRIGGER = 104;

    /**
     * Minimum gap in milliseconds between two accepted key launches.
     */
    private static final long MAGIC_KEY_RESPONSE_INTERVAL = 2500L;

    /**
     * Set when the service connects and cleared on disconnect and in onDestroy; the service itself
     * is reached through serviceRef, so every use checks both the binder and the referenced
     * service for null.
     */
    public AudioRecordService.ServiceBinder recordBinder;

    /**
     * Guards unbindService in onStop, because unbinding a connection that was never bound throws
     * IllegalArgumentException.
     */
    public boolean serviceBound = false;

    public final CloudAnimationCallback animationListener = new CloudAnimationCallback(this);

    /**
     * RMS samples with a positive level, appended while recording; access is synchronized on the
     * list itself.
     */
    public final ArrayList<RmsPoint> rmsPoints = new ArrayList<>();

    /**
     * Screen bounds of the key from CommonUtils3.getKeyArea, or null when unavailable; it
     * positions the recording overlay and the cloud animation's start Y.
     */
    public Rect keyRect;

    /**
     * Path of the WAV file created by the last startRecording call; it becomes null when the file
     * could not be created.
     */
    public String audioPath = "";

    /**
     * Activity-level recording flag: set when the overlay is shown, cleared on key up, in onStop
     * and on onRecordStop; it stops a second key down from starting another recording.
     */
    public boolean isRecording = false;

    /**
     * Temp JPEG created by takePhoto; onActivityResult reads it only for a successful capture.
     */
    public File captureFile;

    /**
     * Any binder counts as bound, but only an AudioRecordService.ServiceBinder is kept and
     * receives waveListener.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName,
                IBinder iBinder) {
            serviceBound = true;
            if (iBinder instanceof AudioRecordService.ServiceBinder) {
                recordBinder = (AudioRecordService.ServiceBinder) iBinder;
                recordBinder.setWaveListener(waveListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
            recordBinder = null;
        }
    };

    /**
     * Parsed from the intent data in onCreate and again in onNewIntent, so it always reflects the
     * latest launch.
     */
    public int eventType;

    /**
     * Runs on a HandlerThread's looper; onNewIntent creates it lazily if onCreate did not, and
     * onDestroy quits that looper.
     */
    public Handler mHandler;

    public RecordingOverlayView mOverlayView;

    public CloudAnimationView mCloudView;

    /**
     * Creates the cloud animation next to the rocket of the recording overlay and adds it to the content view.
     */
    public static void showCloudAnimation(MagicKeyCollectActivity activity) {
        // The cloud view is built once and then reused until removeCloudView sets it back to null.
        if (activity.mCloudView == null) {
            RecordingOverlayView overlayView = activity.mOverlayView;
            if (overlayView != null) {
                View rocketView = overlayView.getRocketView();
                int[] location = new int[2];
                rocketView.getLocationOnScreen(location);
                Rect keyRect = activity.keyRect;
                int centerY;
                // With no key rect, the cloud starts at Y = 0; otherwise Y is computed from the
                // rect's bottom and top.
                if (keyRect == null) {
                    centerY = 0;
                } else {
                    int top = keyRect.top;
                    centerY = MiscUtils2.subtractDivideAdd(keyRect.bottom, top, 2, top);
                }
                // Horizontal start is the distance from the rocket's left edge to the right screen
                // edge, e.g. width 1080 with the rocket at x = 900 gives startX = 180.
                int startX = CollectCenterApplication.instance.getResources().getDisplayMetrics().widthPixels
                        - location[0];
                CloudAnimationView cloudView = new CloudAnimationView(activity, 0);
                cloudView.running = false;
                cloudView.flyUpdateListener = new FlyUpdateListener(cloudView);
                cloudView.animatorListener = new CloudAnimatorListener(cloudView);
                cloudView.startX = startX;
                cloudView.startY = centerY;
                DebugLog.log("CloudAnimation", "start position: startX=" + startX + ", aiKeyCenterY=" + centerY);
                cloudView.initViews();
                activity.mCloudView = cloudView;
                cloudView.setAnimationListener(activity.animationListener);
            }
        }
        // The cloud is added only when it has no parent, because adding a view that is already
        // attached throws IllegalStateException.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        View cloudView = activity.mCloudView;
        if (cloudView != null && cloudView.getParent() == null) {
            frameLayout.addView(activity.mCloudView,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // new Handler() uses the calling thread's looper, so this method must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new CloudViewTask(activity), 50L);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the full-screen setting after rotation or other configuration changes.
        CollectCenterUtils.updateFullScreenFlag(this);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_magic_key_collect_layout);
        CollectCenterUtils.updateFullScreenFlag(this);
        Logger4.info(TAG, "MagicKey Collect start");
        // Lets the screen appear and wake the display when the key is pressed on the lock screen.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // The recording service is bound before the event type is parsed, for every channel.
        bindRecordService();
        Intent intent = getIntent();
        eventType = LiveDataTransforms.parseEventType(intent.getData());
        intent.putExtra(KEY_AI_KEY_EVENT_TYPE, eventType);

        if (TextUtils.equals(AppUtils3.safeGetStringExtra(intent, CHANNEL),
                "MagicKey")) {
            long currentTimeMillis = System.currentTimeMillis();
            // Math.abs also catches a clock that moved backwards, e.g. last accepted 10000, now
            // 11000 gives 1000 < 2500 and the launch is dropped; the stored time is not updated,
            // so the window counts from the last accepted launch.
            if (Math.abs(currentTimeMillis
                    - ByteUtils.lastMagicKeyTime) < MAGIC_KEY_RESPONSE_INTERVAL) {
                CollectCenterUtils.finishSafely(this, TAG);
                Logger4.info(TAG, "isFastMagicKey, MagicKey Collect finish");
                ToastUtils2.showToast(StringResources2.card_status_analyzing_description);
                return;
            }
            ByteUtils.lastMagicKeyTime = currentTimeMillis;
            Context applicationContext =
                    CollectCenterApplication.instance.getApplicationContext();
            // With tips and all permissions in place, collection starts on the handler thread;
            // otherwise the first-use guide is shown and ActivityCallback is registered with
            // PendingIntentHolder.
            if (PermissionUtils.checkTipsAndAllPermission(applicationContext)) {
                startHandler();
            } else {
                PermissionUtils.checkFirstUseGuide(applicationContext);
                PendingIntentHolder.getInstance().setSaveDataCallback(new ActivityCallback(this));
            }
            ReportHelper.reportStartCollectCenter(MAGICKEY_LIUHAI_TRIGGER, 0);
        }
        Logger4.info(TAG, "MagicKey Collect moveTaskToBackByFinish");

        // Click launches send the task to the back for any channel, after the collect start has
        // been posted.
        if (this.eventType == AI_KEY_EVENT_TYPE_CLICK) {
            moveTaskToBack(false);
        }
    }

    /**
     * Does nothing unless the key is supported; it then records the key area and binds the service
     * only while no binder is held.
     */
    public final void bindRecordService() {
        if (CommonUtils3.isMagicKeySupported()) {
            // Adds a vendor-private window flag through WindowManagerEx before the key area is
            // read.
            new WindowManagerEx.LayoutParamsEx(
                    getWindow().getAttributes()).addHnPrivateFlags(131072);
            Rect keyArea = CommonUtils3.getKeyArea(this);
            this.keyRect = keyArea;
            if (keyArea != null) {
                DebugLog.log(TAG,
                        "rect == " + keyRect.left + " " + keyRect.top + " "
                                + keyRect.right + " " + keyRect.bottom);
            }
            if (recordBinder == null) {
                Intent serviceIntent = new Intent(this, AudioRecordService.class);
                bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Each call creates a new HandlerThread; the start task runs 50 ms later with argument 1,
     * whereas onNewIntent posts it with 0.
     */
    public final void startHandler() {
        HandlerThread handlerThread = GlLogger.newHandlerThread("MagicKeyCollectController");
        mHandler = new Handler(handlerThread.getLooper());
        mHandler.postDelayed(new CollectStartTask(this, 1), 50);
    }

    /**
     * A re-launch of the running activity: it skips the debounce and permission check that
     * onCreate applies, and replaces the stored intent so startCollect and onActivityResult read
     * the new one.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger4.info(TAG, "onNewIntent");
        bindRecordService();
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        setIntent(intent);
        int type = LiveDataTransforms.parseEventType(intent.getData());
        this.eventType = type;
        intent.putExtra(KEY_AI_KEY_EVENT_TYPE, type);
        if (TextUtils.equals(AppUtils3.safeGetStringExtra(intent, CHANNEL),
                "MagicKey")) {
            if (mHandler == null) {
                HandlerThread handlerThread = GlLogger.newHandlerThread("MagicKeyCollectController");
                mHandler = new Handler(handlerThread.getLooper());
            }
            mHandler.postDelayed(new CollectStartTask(this, 0), 50);
        } else {
            // Non-MagicKey launches only send the task to the back.
            moveTaskToBack(false);
        }
    }

    /**
     * Keys 616 and 617 start recording when none is active, whatever the event type; every other
     * key, or a repeat while recording, goes to the default handling.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.log(TAG,
                "onKeyDown keyCode: " + keyCode + ", isRecording: "
                        + this.isRecording);
        if ((event.getKeyCode() != 616
                && event.getKeyCode() != 617) || this.isRecording) {
            return super.onKeyDown(keyCode, event);
        }
        startRecording();
        return true;
    }

    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        DebugLog.log(TAG,
                "onKeyUp keyCode: " + keyCode + ", isRecording: "
                        + this.isRecording);
        // Releasing the key stops the service only in recording mode and only after startRecording
        // set the activity flag.
        if (this.eventType == AI_KEY_EVENT_TYPE_RECORDING
                && (event.getKeyCode() == 616
                || event.getKeyCode() == 617)
                && this.isRecording) {
            this.isRecording = false;
            if (recordBinder != null) {
                AudioRecordService audioRecordService =
                        (AudioRecordService) recordBinder.serviceRef.get();
                if (audioRecordService != null) {
                    audioRecordService.stopRecording();
                }
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handed to the binder on connect; onDestroy detaches it and sets it to null.
     */
    public ActivityAccessor waveListener = new ActivityAccessor(this);

    /**
     * Without microphone permission it only requests it and returns; the grant result is handled
     * in onRequestPermissionsResult and does not start a recording.
     */
    public final void startRecording() {
        String path = null;
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"},
                    RECORD);
        } else {
            File musicDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC);
            if (musicDir == null) {
                Logger4.error("RecordHelper", "无法获取Music目录");
            } else {
                if (!musicDir.exists()) {
                    DebugLog.log("RecordHelper", "创建目录结果: " + musicDir.mkdirs()
                            + ", 路径: " + musicDir.getAbsolutePath());
                }
                Date date = new Date();
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                // The file name uses a seconds-resolution timestamp, so a second start in the same
                // second finds the file already there, createNewFile returns false and no
                // recording starts.
                File file = new File(musicDir,
                        MiscUtils.concat3("录音_",
                                simpleDateFormat.format(date), ".wav"));
                try {
                    boolean createNewFile = file.createNewFile();
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = "创建文件结果: " + createNewFile;
                    DebugLog.log("RecordHelper", objArr2);
                    if (createNewFile) {
                        Object[] objArr3 = new Object[1];
                        objArr3[0] = "文件路径: " + file.getAbsolutePath();
                        DebugLog.log("RecordHelper", objArr3);
                        path = file.getAbsolutePath();
                    } else {
                        Logger4.error("RecordHelper", "文件已存在或创建失败");
                    }
                } catch (IOException e) {
                    MiscUtils2.logException(e, new StringBuilder("创建文件异常: "),
                            "RecordHelper");
                } catch (SecurityException e) {
                    Logger4.error("RecordHelper", "权限异常: " + e.getMessage());
                }
            }
            // Assigned even when null, so a failed attempt clears the previous path.
            this.audioPath = path;
            if (!TextUtils.isEmpty(path)) {
                DebugLog.log(TAG, "audioPath is " + audioPath);
                if (recordBinder != null) {
                    String outputPath = this.audioPath;
                    AudioRecordService audioRecordService =
                            (AudioRecordService) recordBinder.serviceRef.get();
                    // The service records only when it is not already recording; its own flag is
                    // separate from the activity's isRecording.
                    if (audioRecordService != null && !audioRecordService.isRecording) {
                        if (TextUtils.isEmpty(outputPath)) {
                            DebugLog.log("AudioRecordService", "outputPath is null");
                        } else {
                            DebugLog.log("AudioRecordService", "startRecording: " + outputPath);
                            AudioFocusController focusController = audioRecordService.eventDetector;
                            boolean focusGranted;
                            // Focus already held by the controller is reused without a new
                            // request.
                            if (focusController.hasFocus) {
                                focusGranted = true;
                            } else {
                                focusGranted = false;
                                try {
                                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(2)
                                            .setContentType(1).build();
                                    AudioFocusRequest request = new AudioFocusRequest.Builder(2)
                                            .setAudioAttributes(attributes)
                                            .setOnAudioFocusChangeListener(new AudioFocusListener(focusController))
                                            .build();
                                    focusController.focusRequest = request;
                                    // requestAudioFocus returns 1 (AUDIOFOCUS_REQUEST_GRANTED) on
                                    // success; the result is only logged, and recording continues
                                    // even without focus.
                                    focusController.hasFocus =
                                            focusController.audioManager.requestAudioFocus(request) == 1;
                                    focusGranted = focusController.hasFocus;
                                } catch (SecurityException e) {
                                    // A SecurityException leaves focus not held and focusGranted
                                    // false.
                                    focusController.hasFocus = false;
                                }
                            }
                            DebugLog.log("AudioRecordService", "request focus for record, result=" + focusGranted);
                            audioRecordService.recordStartTime = System.currentTimeMillis();
                            // The minimum buffer size for the service's rate, channel and format
                            // is used both for AudioRecord and for the background task.
                            int minBufferSize = AudioRecord.getMinBufferSize(audioRecordService.sampleRate,
                                    audioRecordService.channelConfig, audioRecordService.audioFormat);
                            // Source 1 is the microphone (MediaRecorder.AudioSource.MIC).
                            AudioRecord audioRecord = new AudioRecord(1, audioRecordService.sampleRate,
                                    audioRecordService.channelConfig, audioRecordService.audioFormat,
                                    minBufferSize);
                            audioRecordService.audioRecord = audioRecord;
                            // The service flag is set here, which makes the check above refuse
                            // another start until it is cleared.
                            audioRecordService.isRecording = true;
                            audioRecord.startRecording();
                            // The background task gets the buffer size and output path; the stop
                            // timer is scheduled only after recording has started.
                            TaskExecutor.getInstance().execute(
                                    new BackgroundTask7(audioRecordService, minBufferSize, outputPath, 0));
                            audioRecordService.scheduleStopTimer();
                        }
                    }
                }
                // The overlay appears only in recording mode on devices with the key, and never
                // twice: an attached overlay or a set isRecording flag returns early.
                if (this.eventType == AI_KEY_EVENT_TYPE_RECORDING) {
                    if (CommonUtils3.isMagicKeySupported()) {
                        if (this.mOverlayView != null && this.mOverlayView.getParent() != null) {
                            return;
                        }
                        if (this.isRecording) {
                            return;
                        }
                        this.isRecording = true;
                        // A new overlay is built only after removeOverlayView has set the field to
                        // null; it receives the key rect for placement.
                        if (this.mOverlayView == null) {
                            this.mOverlayView = new RecordingOverlayView(
                                    MagicKeyCollectActivity.this);
                            this.mOverlayView.setKeyRect(this.keyRect);
                        }
                        FrameLayout frameLayout =
                                (FrameLayout) findViewById(android.R.id.content);
                        if (this.mOverlayView.getParent() == null) {
                            frameLayout.addView(this.mOverlayView,
                                    new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT));
                        }
                    }
                }
            } else {
                DebugLog.log(TAG, "audioPath is null");
            }
        }
    }

    /**
     * Runs only while the overlay is attached: it stops running slideshows, resets the rocket,
     * detaches the overlay, releases its child views and animators and sets the field to null, so
     * the next recording builds a fresh overlay.
     */
    public final void removeOverlayView() {
        if (this.mOverlayView != null
                && this.mOverlayView.getParent() != null) {
            RecordingOverlayView recordingOverlayView = this.mOverlayView;
            if (recordingOverlayView != null) {
                ImageSlideshow imageSlideshow = recordingOverlayView.rocketAnimator;
                if (imageSlideshow != null && imageSlideshow.running) {
                    imageSlideshow.stop();
                }
                ImageSlideshow imageSlideshow2 = recordingOverlayView.bubbleAnimator;
                if (imageSlideshow2 != null && imageSlideshow2.running) {
                    imageSlideshow2.stop();
                }
                RocketView rocketView = recordingOverlayView.rocketView;
                if (rocketView != null) {
                    rocketView.reset();
                }
                if (this.mOverlayView.getParent() != null) {
                    ViewParent parent = this.mOverlayView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(this.mOverlayView);
                    }
                }
                RecordingOverlayView recordingOverlayView2 = this.mOverlayView;
                recordingOverlayView2.removeCallbacks(null);
                RocketView rocketView2 = recordingOverlayView2.rocketView;
                if (rocketView2 != null) {
                    rocketView2.reset();
                    AudioWaveformView waveformView = rocketView2.waveformView;
                    if (waveformView != null) {
                        // The waveform is marked as fading before the rocket drops its reference
                        // to it.
                        waveformView.isFadingOut = true;
                        rocketView2.waveformView = null;
                    }
                    rocketView2.capsuleBackground = null;
                    rocketView2.lottieIcon = null;
                    rocketView2.removeAllViews();
                    recordingOverlayView2.rocketView = null;
                }
                ImageView imageView = recordingOverlayView2.rocketImage;
                if (imageView != null && imageView.getDrawable() != null) {
                    imageView.setImageDrawable(null);
                    recordingOverlayView2.rocketImage = null;
                }
                ImageView imageView2 = recordingOverlayView2.bubbleImage;
                if (imageView2 != null && imageView2.getDrawable() != null) {
                    imageView2.setImageDrawable(null);
                    recordingOverlayView2.bubbleImage = null;
                }
                ImageSlideshow imageSlideshow3 = recordingOverlayView2.rocketAnimator;
                if (imageSlideshow3 != null) {
                    imageSlideshow3.release();
                    recordingOverlayView2.rocketAnimator = null;
                }
                ImageSlideshow imageSlideshow4 = recordingOverlayView2.bubbleAnimator;
                if (imageSlideshow4 != null) {
                    imageSlideshow4.release();
                    recordingOverlayView2.bubbleAnimator = null;
                }
                recordingOverlayView2.removeAllViews();
                recordingOverlayView2.removeAllViewsInLayout();
                this.mOverlayView = null;
            }
        }
    }

    public final void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen tears down the overlay and cloud views first, then stops any recording in
     * the service and unbinds it.
     */
    public final void onStop() {
        DebugLog.log(TAG, "onStop");

        View view = this.mOverlayView;
        if (view != null && view.getParent() != null) {
            removeOverlayView();
        }
        View view2 = this.mCloudView;
        if (view2 != null && view2.getParent() != null) {
            removeCloudView();
        }
        super.onStop();
        isRecording = false;
        if (recordBinder != null) {
            AudioRecordService audioRecordService = (AudioRecordService) recordBinder.serviceRef.get();
            if (audioRecordService != null) {
                audioRecordService.stopRecording();
            }
        }
        // An IllegalArgumentException from unbindService is only logged; serviceBound is reset
        // whether or not unbinding throws.
        if (this.serviceBound) {
            try {
                unbindService(this.serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger4.error(TAG, "record unbindService IllegalArgumentException");
            } catch (Throwable th) {
                this.serviceBound = false;
                throw th;
            }
            serviceBound = false;
        }
    }

    public final void onDestroy() {
        Logger4.info(TAG, "onDestroy");
        super.onDestroy();
        if (mHandler != null) {
            // quitSafely lets messages that are already due run before the handler thread ends.
            mHandler.getLooper().quitSafely();
        }

        if (this.recordBinder != null) {
            this.recordBinder.setWaveListener(null);
            // waveListener is set to null only when a binder is still held.
            waveListener = null;
            Reference<AudioRecordService> reference = recordBinder.serviceRef;
            if (reference != null) {
                reference.clear();
            }
            recordBinder = null;
        }
    }

    /**
     * Dispatches on the event type: recording may be blocked by the secure-screen check, photo
     * goes through the camera permission, and any other value finishes the activity and hands the
     * current intent to startCollectFromAi.
     */
    public final void startCollect(int i) {
        if (i == AI_KEY_EVENT_TYPE_RECORDING) {
            if (ContentExtractServices.checkAndBlockIfSecure(this, FileUtils3.getScreenshot(this))) {
                finish();
                return;
            }
            Logger4.info(TAG, "startCollectFromAi VOICE_MEMO");
            // The voice memo task runs 150 ms later on the calling thread's looper.
            new Handler().postDelayed(new VoiceMemoTask(this), 150L);
        } else if (i == AI_KEY_EVENT_TYPE_PHOTO) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"},
                        TAKE_PHOTO);
            } else {
                // With the permission already granted, capture starts at once; otherwise
                // onRequestPermissionsResult calls takePhoto after a grant.
                takePhoto();
            }
        } else {
            finish();
            ContentExtractServices.startCollectFromAi(getIntent());
        }
    }

    /**
     * Runs only while the cloud view is attached: it stops its animations, detaches it, removes
     * its listener, clears its child references and positions, and sets the field to null, so
     * showCloudAnimation rebuilds it with a fresh start position.
     */
    public final void removeCloudView() {
        if (this.mCloudView != null
                && this.mCloudView.getParent() != null) {
            CloudAnimationView cloudAnimationView = this.mCloudView;
            if (cloudAnimationView != null) {
                View view = cloudAnimationView.animatedView;
                if (view != null) {
                    view.clearAnimation();
                }
                cloudAnimationView.running = false;
                if (this.mCloudView.getParent() != null) {
                    ViewParent parent = this.mCloudView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(this.mCloudView);
                    }
                }
                this.mCloudView.setAnimationListener(null);
                CloudAnimationView cloudAnimationView2 = this.mCloudView;
                DebugLog.log("CloudAnimation", "cleanup");
                if (cloudAnimationView2.running) {
                    View view2 = cloudAnimationView2.animatedView;
                    if (view2 != null) {
                        view2.clearAnimation();
                    }
                    cloudAnimationView2.running = false;
                }
                View view3 = cloudAnimationView2.animatedView;
                if (view3 != null) {
                    view3.clearAnimation();
                    cloudAnimationView2.animatedView = null;
                }
                View view4 = cloudAnimationView2.targetView;
                if (view4 != null) {
                    view4.clearAnimation();
                    cloudAnimationView2.targetView = null;
                }
                ViewGroup viewGroup = cloudAnimationView2.rootLayout;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    cloudAnimationView2.rootLayout = null;
                }
                cloudAnimationView2.removeAllViews();
                cloudAnimationView2.animationListener = null;
                cloudAnimationView2.running = false;
                cloudAnimationView2.containerWidth = 0;
                cloudAnimationView2.containerHeight = 0;
                cloudAnimationView2.targetX = 0;
                cloudAnimationView2.targetY = 0;
                cloudAnimationView2.startX = 0;
                cloudAnimationView2.startY = 0;
                cloudAnimationView2.flyStartX = 0;
                this.mCloudView = null;
            }
        }
    }

    /**
     * Creates a JPEG_<timestamp>_ temp file in the app's external Pictures folder;
     * File.createTempFile adds a unique part, so repeated captures in the same second do not
     * collide.
     */
    public final void takePhoto() {
        Optional optional;
        String format =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        new Date());
        String concat3 = MiscUtils.concat3("JPEG_", format, "_");
        File externalFilesDir = CollectCenterApplication.instance.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        if (externalFilesDir == null) {
            optional = Optional.empty();
        } else {
            try {
                optional = Optional.of(
                        File.createTempFile(concat3, ".jpg", externalFilesDir));
            } catch (IOException e) {
                optional = Optional.empty();
            }
        }
        // When no file could be created, captureFile is null and no camera activity is started.
        this.captureFile = (File) optional.orElse(null);
        File file = this.captureFile;
        if (file != null) {
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the capture target extra.
            intent.putExtra("output", uri);
            // Grants read access to the content URI to the camera app that handles the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The activity finishes for every result and request code.
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && this.captureFile != null) {
            // The image path travels as the "image_path" extra on the stored launch intent.
            getIntent().putExtra("image_path", this.captureFile.getAbsolutePath());
            ContentExtractServices.startCollectFromAi(getIntent());
        }
        finish();
    }

    public final void onRequestPermissionsResult(int i, String[] strArr,
            int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        if (i == TAKE_PHOTO && iArr.length > 0 && iArr[0] == 0) {
            takePhoto();
        } else if (i == RECORD && iArr.length > 0 && iArr[0] == 0) {
            finish();
        } else {
            DebugLog.log(TAG,
                    "onRequestPermissionsResult: grantResults[0] = "
                            + (iArr.length > 0 ? String.valueOf(iArr[0]) : "none")
                            + "grantResults.length = "
                            + iArr.length);
            if (i == TAKE_PHOTO) {
                // After a denial, a false rationale check means the system will not prompt again,
                // so a dialog points the user to the app's permission settings.
                if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    LiveDataTransforms.showPermissionDialog(this,
                            "请在“YOYO记忆”权限管理中开启“相机”权限",
                            "用于拍照记忆等场景");
                    DebugLog.log(TAG,
                            "onRequestPermissionsResult: requestCode = " + i);
                }
            } else if (i == RECORD) {
                if (!shouldShowRequestPermissionRationale(
                        "android.permission.RECORD_AUDIO")) {
                    LiveDataTransforms.showPermissionDialog(this,
                            "请在“YOYO记忆”权限管理中开启“录音”权限",
                            "用于随口记等场景");
                    DebugLog.log(TAG,
                            "onRequestPermissionsResult: requestCode = " + i);
                }
            } else {
                // Request codes other than photo and record only send the task to the back.
                DebugLog.log(TAG,
                        MiscUtils2.concatIntString(i, "onRequestPermissionsResult: requestCode = "));
                moveTaskToBack(false);
            }
        }
    }

    /**
     * Ends the voice memo screen's cloud animation: the cloud view is cleaned up; the listener
     * finishes the activity afterwards.
     */
    public static class CloudAnimationCallback implements OnCloudAnimationEndListener {
        public final MagicKeyCollectActivity activity;

        CloudAnimationCallback(MagicKeyCollectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCloudAnimationEnd() {
            // removeCloudView also sets mCloudView to null and detaches this callback from the
            // view.
            activity.removeCloudView();
        }
    }

    /**
     * Callbacks from the recording service: RMS samples during recording and the stop
     * notification.
     */
    public static class ActivityAccessor implements ActivityHolder {
        public final MagicKeyCollectActivity activity;

        ActivityAccessor(MagicKeyCollectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRmsUpdate(long time, float rms) {
            // Levels of zero or below are neither stored nor drawn.
            if (rms > 0) {
                // Locked because this callback can run on a different thread from other users of
                // the list.
                synchronized (activity.rmsPoints) {
                    RmsPoint point = new RmsPoint();
                    point.setRms(rms);
                    point.setTimeMs(time);
                    activity.rmsPoints.add(point);
                }
                // The waveform level is updated on the UI thread through runOnUiThread.
                activity.runOnUiThread(new WaveformLevelUpdater(this, rms));
            }
        }

        @Override
        public void onRecordStop(long time) {
            // Clearing the flag lets the next key down start a new recording; the stop time is
            // passed to RecordRunnable on the shared executor.
            activity.isRecording = false;
            TaskExecutor.getInstance().execute(new RecordRunnable(this, time, 0));
        }
    }

}
