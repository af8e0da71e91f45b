/*
 * A LinearLayout that plays one audio file with a play/pause button, a seconds label and a
 * SoundWaveView showing the clip's RMS levels. loadWaveform picks the file, hands it to
 * setAudioFile for asynchronous preparation, then reads the item's stored rms_points JSON and
 * feeds the parsed levels to setWaveAmplitudes. startPlayback asks for focus, starts the
 * MediaPlayer and a 100 ms progressRunnable that moves the label and wave cursor; pause, seek and
 * focus callbacks stop it. releasePlayer tears the player down on detach or when the owning
 * activity is destroyed.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.bean.RmsPoint;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hniconpublicmedia.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppUtils;
import unnamed.AttachDao;
import unnamed.AttachmentDaoImpl;
import unnamed.AudioCompletionListener;
import unnamed.AudioErrorListener;
import unnamed.AudioFocusController;
import unnamed.AudioPlayCompletedListener;
import unnamed.AudioPlayManager;
import unnamed.AudioPlayerHolder;
import unnamed.AudioPreparedListener;
import unnamed.DebugLog;
import unnamed.LayoutIds;
import unnamed.MiscUtils;
import unnamed.PlayButtonClickListener;
import unnamed.RoomSQLiteQuery;
import unnamed.ViewIds;

/**
 * 音频播放控件
 */
public class AudioPlayerView extends LinearLayout
        implements Application.ActivityLifecycleCallbacks {
    public HwImageView imageView;
    public HwTextView timeText;
    public SoundWaveView soundWaveView;
    public MediaPlayer mediaPlayer;
    /**
     * Playback state as this view tracks it. updatePlayIcon and progressRunnable read it, so each
     * change here is followed by updatePlayIcon.
     */
    public boolean isPlaying = false;
    /**
     * While true, startPlayback returns at once and progressRunnable skips its update;
     * seekToPosition sets it.
     */
    public boolean isSeeking = false;
    /**
     * Last bar index passed to seekToPosition; -1 until the first seek.
     */
    public int seekPosition = -1;
    /**
     * onDetachedFromWindow drops anything queued on this handler.
     */
    public final Handler uiHandler = new Handler();

    public AudioFocusController audioFocusController;
    /**
     * Application context taken in initView; registerLifecycleCallbacks only registers when it is
     * an Application.
     */
    public Context appContext;
    /**
     * Stops the same callbacks from being registered twice, and unregistering from happening when
     * they were never registered.
     */
    public boolean isLifecycleRegistered = false;

    /**
     * One instance per view, so the same object is both added to and removed from
     * AudioPlayManager.
     */
    public final AudioPlayCompletedListener playStateListener = new PlayStateListener(this);

    /**
     * Registered with AudioPlayManager, which reaches the view through owner to pause it when
     * another view starts playing.
     */
    public static final class PlayStateListener implements AudioPlayCompletedListener {
        public final AudioPlayerView owner;

        public PlayStateListener(AudioPlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void onAudioPlayCompleted(AudioPlayerView source) {
        }
    }

    /**
     * initView must run before registerLifecycleCallbacks, because registration reads appContext
     * and initView sets it. In the other order, nothing would be registered.
     */
    public AudioPlayerView(Context context) {
        super(context);
        initView(context, null);
        registerLifecycleCallbacks();
    }

    /**
     * attrs go only to the superclass. The layout is still inflated into this view, because
     * sourceView is passed as null.
     */
    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
        registerLifecycleCallbacks();
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
        registerLifecycleCallbacks();
    }

    /**
     * Wraps an existing item view: controls are looked up inside itemView, and nothing is inflated
     * into this layout.
     */
    public AudioPlayerView(View itemView) {
        super(itemView.getContext());
        this.rootView = itemView;
        initView(itemView.getContext(), itemView);
        registerLifecycleCallbacks();
    }

    /**
     * Static bridge for the focus callbacks. It needs a non-null mediaPlayer, since
     * setPlayerVolume calls it directly.
     */
    public static void applyVolume(AudioPlayerView view, float volume) {
        view.setPlayerVolume(volume);
    }

    /**
     * Maps the controller's four callbacks onto this view. setProgress applies the volume only
     * when duck is set and then calls startPlayback; onStart and onStop pause; setSpeed only
     * changes the volume.
     */
    private void initFocusController(Context context) {
        audioFocusController = new AudioFocusController(context);
        audioFocusController.setEventsListener(new AudioFocusController.Callback() {
            @Override
            public final void setProgress(float volume, boolean duck) {
                Log.d("AudioPlayerView", "onFocusLostPermanent, source:AudioFocusController, duck:" + duck + ", volume" + volume);
                if (duck) {
                    applyVolume(AudioPlayerView.this, volume);
                }
                // Runs whether or not duck is set; startPlayback's own guards decide whether
                // anything starts.
                startPlayback();
            }

            @Override
            public final void onStart() {
                Log.d("AudioPlayerView", "onFocusLostPermanent, reason:AUDIOFOCUS_LOSS");
                pausePlayback();
            }

            @Override
            public final void onStop() {
                Log.d("AudioPlayerView", "onFocusLostTransient, reason:AUDIOFOCUS_LOSS_TRANSIENT");
                pausePlayback();
            }

            @Override
            public final void setSpeed(float volume) {
                Log.d("AudioPlayerView", "onFocusLostDuck, reason:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, volume:" + volume);
                applyVolume(AudioPlayerView.this, volume);
            }
        });
    }

    /**
     * Left and right channels get the same level.
     */
    private void setPlayerVolume(float f) {
        mediaPlayer.setVolume(f, f);
    }

    /**
     * If playing, pauses first so the timer stops moving the cursor, then seeks the player to
     * positionMs and points the wave at barIndex.
     */
    public final void seekToPosition(int barIndex, int positionMs) {
        isSeeking = true;
        seekPosition = barIndex;
        if (isPlaying) {
            mediaPlayer.pause();
            stopProgressTimer();
            isPlaying = false;
            updatePlayIcon();
        }
        mediaPlayer.seekTo(positionMs);
        if (soundWaveView != null) {
            soundWaveView.seeking = true;
            // 将选中位置限制在波形条范围内，无波形时为 -1
            int size = soundWaveView.amplitudes.size();
            // Example: with 10 bars, barIndex 12 gives 9 and barIndex -3 keeps the starting 0;
            // with no bars the result is -1.
            int index = 0;
            if (size <= 0) {
                index = -1;
            } else if (barIndex >= 0) {
                index = barIndex >= size ? size - 1 : barIndex;
            }
            soundWaveView.currentPosition = index;
            soundWaveView.invalidate();
        }
        // Shows the seek target in whole seconds, rounded up: 2500 ms shows 3".
        timeText.setText(formatTime2(positionMs));
        Log.d("AudioPlayerView", "position：" + barIndex);
    }

    /**
     * With a sourceView, controls are found inside it; otherwise the layout is inflated and
     * attached to this view. A new MediaPlayer gets its prepared, completion and error listeners,
     * and the view joins AudioPlayManager before the focus controller is built.
     */
    public final void initView(Context context, View sourceView) {
        Log.d("AudioPlayerView", "initView: ");
        appContext = context.getApplicationContext();
        if (sourceView != null) {
            rootView = sourceView;
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.aikey_memory_audio_record, this, true);
            rootView = this;
        }
        imageView = rootView.findViewById(ViewIds.btn_image);
        timeText = rootView.findViewById(ViewIds.video_time);
        soundWaveView = rootView.findViewById(ViewIds.sound_wave_view);
        if (soundWaveView != null) {
            // Seek gestures on the wave reach this view through AudioPlayerHolder.
            soundWaveView.setOnSeekListener(new AudioPlayerHolder(this));
        }
        imageView.setOnClickListener(new PlayButtonClickListener(this));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
        AudioPlayManager.getInstance().addPlayStateListener(playStateListener);
        initFocusController(context);
    }

    /**
     * Does nothing unless the player exists and isPlaying is set. Focus loss, activity pause and
     * repeated calls can therefore all call it.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null && isPlaying) {
            try {
                mediaPlayer.pause();
                isPlaying = false;
                updatePlayIcon();
                stopProgressTimer();
                if (audioFocusController != null) {
                    audioFocusController.abandonAudioFocus();
                }
            } catch (IllegalStateException e) {
                // pause threw before the flag was cleared, so the view keeps showing playback.
                isPlaying = true;
                updatePlayIcon();
            }
        }
    }

    public final void startPlayback() {
        // Refuses while seeking, while already flagged as playing, or while the player itself
        // reports playing.
        if (mediaPlayer != null && !isPlaying && !isSeeking) {
            try {
                if (!mediaPlayer.isPlaying()) {
                    // If focus is denied, nothing starts and the flag stays false.
                    if (audioFocusController != null && !audioFocusController.requestAudioFocus()) {
                        Log.d("AudioPlayerView", "has no focus, return");
                        return;
                    }
                    // AudioPlayManager.playAudio is called before mediaPlayer.start.
                    AudioPlayManager.getInstance().playAudio(this, mediaPlayer);
                    mediaPlayer.start();
                    isPlaying = true;
                    updatePlayIcon();
                    Log.d("AudioPlayerView", "startProgressTimer: ");
                    // Clearing any queued tick first keeps a single progressRunnable chain. Two
                    // chains would each reschedule themselves and double the update rate.
                    stopProgressTimer();
                    // The first label and cursor update comes 100 ms after start.
                    progressHandler.postDelayed(progressRunnable, 100);
                    Log.d("AudioPlayerView", "正常播放开始");
                }
            } catch (IllegalStateException e) {
                // A player in the wrong state leaves the view shown as stopped.
                isPlaying = false;
                updatePlayIcon();
            }
        }
    }

    /**
     * Called from every constructor and from setAudioFile after a new player is made; the flag
     * makes repeat calls do nothing.
     */
    public final void registerLifecycleCallbacks() {
        if (!isLifecycleRegistered && appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(this);
            isLifecycleRegistered = true;
            Log.d("AudioPlayerView", "registerLifecycleCallbacks: 已注册生命周期回调");
        }
    }

    public final void releasePlayer() {
        // The order is stop, then reset, then release. After this, mediaPlayer is null, so every
        // later call that checks for null does nothing. Audio focus is given back, so no focus
        // change reaches the released player. A second call only removes the listener and timer.
        if (mediaPlayer != null) {
            AudioPlayManager.getInstance().stopAudio(this);
            mediaPlayer.stop();
            isPlaying = false;
            updatePlayIcon();
            stopProgressTimer();
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                isPlaying = false;
                updatePlayIcon();
                stopProgressTimer();
                if (soundWaveView != null) {
                    // -1 is the value this class uses for no position, as setWaveAmplitudes also
                    // does.
                    soundWaveView.peakPosition = -1;
                    soundWaveView.currentPosition = -1;
                    soundWaveView.invalidate();
                }
            }
        }
        AudioPlayManager.getInstance().removePlayStateListener(playStateListener);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressTimer();
        if (audioFocusController != null) {
            audioFocusController.abandonAudioFocus();
        }
    }

    /**
     * Refuses while playing, so a playing clip is never swapped out. Otherwise reset returns the
     * existing player to its idle state, where setDataSource is allowed. Preparation is
     * asynchronous, and AudioPreparedListener receives the result.
     */
    public void setAudioFile(String filePath) {
        if (isPlaying || (mediaPlayer != null && mediaPlayer.isPlaying())) {
            Log.d("AudioPlayerView", "Cannot set audio while playing");
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            isPlaying = false;
            updatePlayIcon();
            stopProgressTimer();
            if (soundWaveView != null) {
                soundWaveView.peakPosition = -1;
                soundWaveView.currentPosition = -1;
                soundWaveView.invalidate();
            }
        } else {
            // Released when the view was detached: a view bound again gets a new player, as
            // initView makes it, released again at detach or when its activity is destroyed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
            AudioPlayManager.getInstance().addPlayStateListener(playStateListener);
            registerLifecycleCallbacks();
        }
        // setDataSource can also throw IllegalStateException, which is not caught here;
        // loadWaveform catches it.
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("AudioPlayerView", "setAudioFile: IOException" + e.getMessage());
            // When the source cannot be opened, the label shows the load-failed text instead of a
            // time.
            timeText.setText("加载失败");
        }
    }

    /**
     * Replaces the wave's levels with the given array, in order; an empty array leaves no bars.
     * Positions are reset to -1 before and after the fill, so no cursor from the previous clip
     * remains.
     */
    public void setWaveAmplitudes(float[] amplitudes) {
        if (soundWaveView != null) {
            soundWaveView.amplitudes.clear();
            soundWaveView.currentPosition = -1;
            soundWaveView.peakPosition = -1;
            soundWaveView.requestLayout();
            soundWaveView.invalidate();
            for (float amplitude : amplitudes) {
                soundWaveView.amplitudes.add(Float.valueOf(amplitude));
                DebugLog.log("SoundWaveView", "addAmplitude: count=" + soundWaveView.amplitudes.size());
                soundWaveView.requestLayout();
                soundWaveView.invalidate();
            }
            soundWaveView.peakPosition = -1;
            soundWaveView.currentPosition = -1;
            soundWaveView.invalidate();
        }
    }

    /**
     * Rounds up to whole seconds and appends a double-quote mark: 0 gives 0", 1000 gives 1", 1001
     * gives 2", 1500 gives 2".
     */
    public static String formatTime2(int milliseconds) {
        MiscUtils.logDebug(milliseconds, "milliseconds: ", "AudioPlayerView");
        return ((int) Math.ceil(milliseconds / 1000.0f)) + "\"";
    }

    /**
     * Runs progressRunnable on the looper of the thread that builds the view.
     */
    public final Handler progressHandler = new Handler();
    /**
     * itemView when the view is built from one, otherwise this view.
     */
    public View rootView;
    public static final int DEFAULT_STATE;

    public final void loadWaveform(WorkSpaceItemEntity workSpaceItemEntity, AudioPlayerView audioPlayerView) {
        // Uses path, or uri when path is null or empty. With neither, only the waveform is loaded.
        String audioFilePath = workSpaceItemEntity.path != null && !workSpaceItemEntity.path.isEmpty() ? workSpaceItemEntity.path :
                workSpaceItemEntity.uri != null && !workSpaceItemEntity.uri.isEmpty() ? workSpaceItemEntity.uri : null;
        if (audioFilePath != null) {
            try {
                setAudioFile(audioFilePath);
            } catch (IllegalStateException e) {
                Log.e("AudioPlayerView", "setAudioFile failed: " + e.getMessage());
            }
        } else {
            Log.e("AudioPlayerView", "audioFilePath is null");
        }

        // Reads, synchronously on the calling thread, the rms_points column of every attachment
        // row whose parent_uuid is the item's uuid.
        AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.instance);
        AttachDao attachDao = instance.getAttachmentDao();

        AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) attachDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.f(1, "SELECT rms_points FROM attachment WHERE parent_uuid = ?");
        String uuid = workSpaceItemEntity.item_uuid;
        if (uuid == null) {
            query.W(1);
        } else {
            query.d(1, uuid);
        }
        attachmentDaoImpl.database.assertNotSuspendingTransaction();
        Cursor rawQuery = AppUtils.queryCursor(attachmentDaoImpl.database, query);
        ArrayList rmsJsonList;
        try {
            // One entry per row; a NULL column becomes a null entry, which parsing skips.
            rmsJsonList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                rmsJsonList.add(rawQuery.isNull(0) ? null : rawQuery.getString(0));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the query
            // released.
            rawQuery.close();
            query.h();
        }

        Log.d("AudioPlayerView", "entityAttaches: " + rmsJsonList.toString());
        ArrayList rmsPoints = new ArrayList();
        // Each row may hold one point object, an array of point objects, or an array whose
        // elements are arrays of point objects. Deeper nesting and non-object entries add nothing,
        // and blank or null rows are skipped.
        if (!rmsJsonList.isEmpty()) {
            Iterator it = rmsJsonList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str != null && !str.trim().isEmpty()) {
                    try {
                        JsonElement element = JsonParser.parseString(str);
                        if (!element.isJsonArray()) {
                            parseRmsPoint(element, rmsPoints);
                        } else {
                            JsonArray jsonArray = element.getAsJsonArray();
                            Iterator<JsonElement> elementIterator = jsonArray.iterator();
                            while (elementIterator.hasNext()) {
                                JsonElement item = elementIterator.next();
                                if (item.isJsonArray()) {
                                    JsonArray innerArray = item.getAsJsonArray();
                                    for (JsonElement innerItem : innerArray) {
                                        parseRmsPoint(innerItem, rmsPoints);
                                    }
                                } else {
                                    parseRmsPoint(item, rmsPoints);
                                }
                            }
                        }
                    } catch (IllegalStateException | JsonParseException e) {
                        Log.e("AudioPlayerView", "parse rms json failed: " + e.getMessage());
                    }
                }
            }
        }
        Log.d("AudioPlayerView", "points: " + rmsPoints.size());
        // Only rms is kept, in row order and then array order; timeMs does not reorder anything.
        // Example: rows [{"timeMs":0,"rms":0.2}] and [[{"timeMs":40,"rms":0.5}]] give {0.2, 0.5}.
        float[] amplitudes = new float[rmsPoints.size()];
        for (int i = 0; i < rmsPoints.size(); i++) {
            amplitudes[i] = ((RmsPoint) rmsPoints.get(i)).getRms();
            Log.d("AudioPlayerView", "amplitudes: " + amplitudes[i]);
        }
        setWaveAmplitudes(amplitudes);
    }

    public final void stopProgressTimer() {
        // Removes only progressRunnable; other posts on progressHandler stay queued.
        progressHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Every 100 ms while playing, sets the label to the current second and moves the wave cursor
     * to the bar matching the share of the clip already played.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.d("AudioPlayerView", "run:");
            if (mediaPlayer != null && isPlaying && !isSeeking) {
                try {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    Log.d("AudioPlayerView", "formatTime(currentPosition)" + formatTime2(currentPosition));
                    timeText.setText(formatTime2(currentPosition));
                    // duration must be positive for the ratio to be finite. Example: 3000 ms of
                    // 12000 ms with 40 bars gives (int)(0.25*40) = 10.
                    if (soundWaveView != null && duration > 0) {
                        soundWaveView.setCurrentPosition((int) (((float) currentPosition / (float) duration) * soundWaveView.getBarCount()));
                    }
                } catch (IllegalStateException e) {
                    // If the player can no longer report its position, the chain stops and the
                    // play icon is shown.
                    stopProgressTimer();
                    isPlaying = false;
                    updatePlayIcon();
                }
            }
            // Rescheduling depends only on isPlaying, so pause, seek, release and the catch above
            // each end the chain.
            if (isPlaying) {
                progressHandler.postDelayed(this, 100L);
            }
        }
    };

    /**
     * Shows the pause icon while playing and the play icon otherwise, both tinted with the same
     * primary colour.
     */
    public final void updatePlayIcon() {
        if (imageView != null) {
            if (isPlaying) {
                imageView.setImageResource(R.drawable.icsvg_public_pause_filled);
                imageView.setColorFilter(getContext().getResources()
                        .getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary));
            } else {
                imageView.setImageResource(R.drawable.icsvg_public_play_filled);
                imageView.setColorFilter(getContext().getResources()
                        .getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary));
            }
        }
    }

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Unwraps ContextWrapper layers of this view's context to find the activity it belongs to. The
     * destruction of any other activity is ignored.
     */
    public final void onActivityDestroyed(Activity activity) {
        Context context = getContext();
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context == activity) {
                    Log.d("AudioPlayerView", "onActivityDestroyed: 当前 Activity 销毁");
                    releasePlayer();
                    // A view built around an item view is never attached or detached, so the
                    // callbacks are unregistered here too.
                    ((Application) appContext).unregisterActivityLifecycleCallbacks(this);
                    isLifecycleRegistered = false;
                    return;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return;
            }
        }
    }

    public final void onActivityPaused(Activity activity) {
        // There is no activity check: pausing any activity pauses this view.
        pausePlayback();
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, callbacks are unregistered and the player is released. Nothing here
        // registers again or recreates the player if the view is reattached; setAudioFile does
        // both when the view is bound again.
        if (isLifecycleRegistered && (appContext instanceof Application)) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(this);
            isLifecycleRegistered = false;
            Log.d("AudioPlayerView", "unregisterLifecycleCallbacks: 已注销生命周期回调");
        }

        stopProgressTimer();

        // Drops every pending post on both handlers, not only progressRunnable.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        AudioPlayManager.getInstance().removePlayStateListener(playStateListener);
        releasePlayer();
    }

    /**
     * Adds a point only when the element is an object with both rms and timeMs; anything else is
     * skipped without a log. Example: {"timeMs":120,"rms":0.4} adds RmsPoint(120, 0.4). A field
     * holding a non-numeric string, an object or JSON null is logged and skipped.
     */
    public static void parseRmsPoint(JsonElement pointElement, ArrayList<RmsPoint> rmsPoints) {
        if (pointElement != null && pointElement.isJsonObject()) {
            JsonObject pointObj = pointElement.getAsJsonObject();

            if (pointObj.has("rms") && pointObj.has("timeMs")) {
                try {
                    // 提取rms字段（浮点类型）
                    float rms = pointObj.get("rms").getAsFloat();
                    // 提取timeMs字段（长整型）
                    long timeMs = pointObj.get("timeMs").getAsLong();
                    // 构建点对象并添加到集合
                    rmsPoints.add(new RmsPoint(timeMs, rms));
                } catch (NumberFormatException e) {
                    // 处理数字格式错误（如rms或timeMs不是数字）
                    Log.e("AudioPlayerView","parse rms json failed (number format): " + e.getMessage());
                } catch (ClassCastException e) {
                    // 处理类型转换错误（如字段存在但类型不匹配）
                    Log.e("AudioPlayerView","parse rms json failed (type cast): " + e.getMessage());
                } catch (IllegalStateException | UnsupportedOperationException e) {
                    // 处理状态异常（如JsonElement非primitive类型：数组、对象或null）
                    Log.e("AudioPlayerView","parse rms json failed (state): " + e.getMessage());
                }
            }
        }
    }

    static {
        DEFAULT_STATE = 0;
    }
}
