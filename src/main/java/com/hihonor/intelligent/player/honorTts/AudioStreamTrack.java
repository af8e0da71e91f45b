/*
 * Wraps an Android AudioTrack in stream mode for mono 16-bit PCM, built once from a Bundle that
 * gives "sample_rate" and "stream_type". Callers push chunks through write, which starts playback
 * when needed and blocks until the chunk is queued or speaking is switched off. stop clears that
 * flag and halts the track, and release frees it. A lock guards each read or replacement of the
 * track reference, and the isSpeaking flag lets stop cut short a write running on another thread.
 */
package com.hihonor.intelligent.player.honorTts;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;

import com.hihonor.intelligent.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

class AudioStreamTrack {
    private static final float CURRENT_PLAY_TIME_DEFAULT = -1.0f;
    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final int STREAM_TYPE_TTS = 9;
    private static final String TAG = "PlayerTrack";
    /**
     * Guards mAudioTrack so that release cannot null it between a null check and a call made under
     * the same lock.
     */
    private final Object mAudioTrackLock = new Object();
    /**
     * Each write sets this to true and only stop clears it. writeAndPlay polls it between writes,
     * so stop ends a pending write early.
     */
    private final AtomicBoolean isSpeaking = new AtomicBoolean(false);
    private AudioTrack mAudioTrack;
    /**
     * Holds the sample rate chosen at construction, and keeps it even when the track fails to
     * initialize.
     */
    private int mRate;

    public AudioStreamTrack(Bundle param) {
        mAudioTrack = createAudioTrack(param);
    }

    private AudioTrack createAudioTrack(Bundle params) {
        // 获取采样率
        int rate = getSampleRate(params);
        mRate = rate;
        // 获取流类型
        int streamType = params.getInt("stream_type");
        // 获取最小缓冲
        int bufSize = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        LogUtil.debug(TAG,
            "createAudioTrack rate=" + rate + " ,buffsize=" + bufSize + " ,streamType=" + streamType);

        // 创建AudioTrack
        AudioTrack audioTrack = new AudioTrack(streamType, rate, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);

        // A track that fails to initialize is released at once and null is returned. mAudioTrack
        // then stays null, and every later write answers -1.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            LogUtil.warning(TAG, "createAudioTrack null");
            return null;
        }
        return audioTrack;
    }

    private int getSampleRate(Bundle params) {
        if (params == null) {
            return DEFAULT_SAMPLE_RATE;
        }
        // A missing key reads as 0, so an absent rate and a zero rate both fall back to 16000 Hz.
        int rate = params.getInt("sample_rate");
        if (rate == 0) {
            return DEFAULT_SAMPLE_RATE;
        }
        return rate;
    }

    private int writeAndPlay(AudioTrack audioTrack, byte[] buffer, int startOffset) {
        int count = startOffset;
        try {
            // 播放
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                // play is called only when the track is not already playing, so a run of chunks
                // keeps one playback going.
                audioTrack.play();
            }

            //填充播放器
            int bytesRemaining = buffer.length - count;
            // Writes continue from the given offset until the buffer is used up, speaking is
            // cleared, or a write returns zero or a negative error code. For a 3200-byte chunk
            // where the first write accepts 2048 bytes, count becomes 2048 and bytesRemaining
            // 1152, and a second write of 1152 ends the loop at 3200.
            while (count < buffer.length && isSpeaking.get()) {
                int written = audioTrack.write(buffer, count, bytesRemaining);
                if (written <= 0) {
                    LogUtil.warning(TAG, "writeAndPlay error:" + written + ";count:" + count + ";len:" + buffer.length);
                    break;
                }
                count += written;
                bytesRemaining -= written;
            }
            return count;
        } catch (IllegalStateException e) {
            LogUtil.warning(TAG, "play error" + e.getMessage());
        }
        // The result is the offset reached, so for offset 0 it equals the bytes accepted. An
        // IllegalStateException still returns the progress made before it.
        return count;

    }

    public float getCurrentPlayTime() {
        synchronized (mAudioTrackLock) {
            float time = CURRENT_PLAY_TIME_DEFAULT;
            if (mAudioTrack != null) {
                int playFarm = mAudioTrack.getPlaybackHeadPosition();
                int rate = mAudioTrack.getPlaybackRate();
                // Head position in frames divided by the playback rate gives seconds, so 8000
                // frames at 16000 Hz yields 0.5. After release the method returns -1.
                time = playFarm * 1.0f / rate * 1.0f;
                LogUtil.info(TAG, "playFarm = " + playFarm + ",rate = " + rate + ",currentPlayTime = " + time);
            }
            return time;
        }

    }

    public int getRate() {
        return mRate;
    }

    public boolean isSpeaking() {
        return isSpeaking.get();
    }

    public void release() {
        LogUtil.info(TAG, "release");
        synchronized (mAudioTrackLock) {
            if (mAudioTrack != null) {
                mAudioTrack.release();
            }
            mAudioTrack = null;
        }
    }

    public void stop() {
        LogUtil.info(TAG, "stop");
        isSpeaking.set(false);
        synchronized (mAudioTrackLock) {
            if (mAudioTrack != null) {
                try {
                    mAudioTrack.stop();
                } catch (IllegalStateException e) {
                    LogUtil.warning(TAG, "stop error", e);
                }
            }
        }
    }

    public int write(byte[] audioData, int offset) {
        AudioTrack audioTrack;
        synchronized (mAudioTrackLock) {
            // The reference is copied under the lock and the blocking write runs outside it, so
            // stop and release can take the lock while a write is in progress.
            audioTrack = mAudioTrack;
        }
        if (audioTrack == null) {
            return -1;
        }
        isSpeaking.set(true);
        return writeAndPlay(audioTrack, audioData, offset);
    }

}
