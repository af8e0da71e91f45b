/*
 * Plays a stream of PCM chunks that callers push with write, consuming them on a dedicated
 * HandlerThread that feeds an AudioStreamTrack. play builds a new track and thread, posts one
 * message that runs playAudio, and requests audio focus. playAudio blocks on the queue until the
 * ENG_FLAG sentinel arrives, then waits out the audio still buffered in the track before it
 * releases. release stops playback, abandons focus, clears the queue, ends the thread, frees the
 * track and reports onEnd to the callback.
 */
package com.hihonor.intelligent.player.honorTts;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.hihonor.intelligent.player.AudioFocusManager;
import com.hihonor.intelligent.util.LogUtil;

import java.util.concurrent.LinkedBlockingDeque;

import unnamed.FocusRunnable;

public class HonorTtsPlayer {
    //播放开始
    public static final int PLAY_AUDIO = 1001;
    /**
     * Marks the end of the stream and is compared by reference. Only this exact array ends
     * playback; any other empty array is written as a zero-length chunk.
     */
    public static final byte[] ENG_FLAG = new byte[0];
    private static final int DEFAULT_RATE = -1;
    private static final float DEFAULT_TIME = -1.0f;
    private static final String TAG = "HonorTtsPlayer";
    //是否需要播放
    private volatile boolean isNeedPlay = true;
    private final CallBack playCallBack;
    /**
     * Shared between the thread that calls write and the handler thread; chunks are played in the
     * order they arrive.
     */
    private final LinkedBlockingDeque<byte[]> mPlayQueue = new LinkedBlockingDeque<>();
    private AudioStreamTrack mAudioTrack;
    private volatile HandlerThread mHandlerThread;
    private Handler mPlayHandler;

    public HonorTtsPlayer(CallBack callBack) {
        playCallBack = callBack;
    }

    public static void releasePlayer(HonorTtsPlayer player) {
        player.releaseOnDelay();
    }

    /**
     * Releases at once; no delay is applied here.
     */
    private void releaseOnDelay() {
        release();
    }

    private void playAudio() {
        int count = 0;
        if (mAudioTrack == null) {
            LogUtil.warning(TAG, "playBuffer, mAudioTrack is null");
            return;
        }

        while (true) {
            // The loop also exits when it no longer runs on the current handler thread. A thread
            // left over from an earlier play call therefore stops taking chunks meant for the new
            // one.
            if (!isNeedPlay || Thread.currentThread() != mHandlerThread) {
                LogUtil.info(TAG, "isNeedPlay is false break");
                return;
            }
            byte[] audioData;
            try {
                audioData = mPlayQueue.take();
                LogUtil.info(TAG, "audio data: " + audioData);
            } catch (InterruptedException e) {
                LogUtil.error(TAG, "play audio error: " + e.getMessage());
                if (!isNeedPlay || Thread.currentThread() != mHandlerThread) {
                    return;
                }
                break;
            }
            if (audioData == null) {
                continue;
            }
            if (audioData == ENG_FLAG) {
                LogUtil.warning(TAG, "ENG_FLAG");
                break;
            }
            // count totals the queued bytes, not the bytes the track accepted, and drives the
            // remaining-time estimate below.
            count += audioData.length;
            if (mAudioTrack != null) {
                int size = mAudioTrack.write(audioData, 0);
                LogUtil.info(TAG, "audio track write data length: " + size);
                if (size != audioData.length) {
                    LogUtil.warning(TAG, "write not done");
                }
            } else {
                LogUtil.warning(TAG, "mAudioTrack is null");
            }

        }
        if (mAudioTrack == null) {
            release();
            return;
        }
        float currentPlayTime = mAudioTrack.getCurrentPlayTime();
        int rate = mAudioTrack.getRate();
        if (currentPlayTime < 0) {
            LogUtil.warning(TAG, "currentPlayTime < 0");
            release();
            return;
        }
        // Dividing the bytes by 2 (one 16-bit mono sample) and by the rate gives the seconds of
        // audio sent. For example, 64000 bytes at 16000 Hz is 2.0 s; with 1.5 s already played,
        // the delay is 500 ms.
        float allTime = count * 1.0f / 2.0f / 1.0f / rate;
        int delay = (int) ((allTime - currentPlayTime) * 1000);
        LogUtil.info(TAG, "all time = " + allTime + " delay = " + delay);
        if (delay <= 0) {
            release();
        } else {
            // The release is deferred through the handler so that it runs after the buffered tail
            // has had time to play.
            mPlayHandler.postDelayed(new FocusRunnable(this, 3), delay);
        }

    }

    private void stop() {
        LogUtil.info(TAG, "stop");
        isNeedPlay = false;
        AudioFocusManager.getInstance().abandonAudioFocus();
        try {
            if (mAudioTrack != null) {
                mAudioTrack.stop();
            }
            if (mPlayQueue != null) {
                mPlayQueue.clear();
            }
        } catch (IllegalStateException e) {
            LogUtil.warning(TAG, "exception when mAudioTrack execute stop:" + e.getMessage());
        }
    }

    public boolean isSpeaking() {
        LogUtil.debug(TAG, "isSpeaking");
        return mAudioTrack == null ? false : mAudioTrack.isSpeaking();
    }

    public void play(Bundle params) {
        LogUtil.info(TAG, "play");
        isNeedPlay = true;
        // Each call builds a new track and replaces the field; the previous track is not released
        // here.
        mAudioTrack = new AudioStreamTrack(params);
        HandlerThread oldThread = mHandlerThread;
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        // The new thread is started before the old one is quit and interrupted, so the old loop
        // finds it is no longer current and returns.
        if (oldThread != null) {
            oldThread.quit();
            oldThread.interrupt();
        }

        mPlayHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                playAudio();
            }
        };
        mPlayHandler.removeCallbacksAndMessages(null);
        mPlayHandler.sendEmptyMessage(PLAY_AUDIO);

        AudioFocusManager.getInstance().requestAudioFocus(null, params);

    }

    public void release() {
        LogUtil.info(TAG, "release");
        stop();
        if (mPlayHandler != null) {
            mPlayHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread.interrupt();
        }
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }

        // onEnd runs on each release call, including calls reached from playAudio on the handler
        // thread.
        if (playCallBack != null) {
            playCallBack.onEnd();
        }

    }

    public void write(byte[] buffer) {
        try {
            // LinkedBlockingDeque rejects null elements, so a null buffer throws
            // NullPointerException here. The deque has no capacity bound, so put does not wait for
            // space.
            mPlayQueue.put(buffer);

        } catch (InterruptedException e) {
            LogUtil.error(TAG, "add buffer error:" + e.getMessage());
        }
        LogUtil.info(TAG, "add buffer: " + buffer.length);

    }


    public interface CallBack{
        void onEnd();
    }


}
