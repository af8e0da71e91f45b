/*
 * Keeps one process-wide manager that tracks which view and MediaPlayer are current and holds
 * registered listeners whose owning views it can pause. playAudio pauses the previous player and
 * view, records the new pair, then sweeps every listener's view except the new one.
 * onAudioCompleted and stopAudio clear the pair only when the given view is the current one, and
 * completion also notifies every listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

import java.util.ArrayList;

/**
 * 音频播放全局管理类，用于管理多个音频播放器之间的播放状态，实现“同一时间仅一个音频播放”的效果。
 */
public final class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";

    /**
     * 当前播放的音频视图。
     */
    public AudioPlayerView currentView;
    /**
     * Player passed to the latest playAudio call; it is null before any call and after the current
     * view completes or is stopped.
     */
    public MediaPlayer player;

    /**
     * 音频播放状态监听器列表。
     */
    public ArrayList<AudioPlayCompletedListener> listeners;

    /**
     * 全局音频播放管理类的单例实例。
     */
    public static AudioPlayManager instance;

    /**
     * 获取音频播放管理类的单例实例，采用双重检查锁定 (Double-Checked Locking) 方式实现懒加载。
     *
     * @return 全局音频播放管理类（AudioPlayManager）实例
     */
    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    AudioPlayManager manager = new AudioPlayManager();
                    // The list is created before the new manager is stored in instance, so
                    // getInstance hands out a manager whose listeners is already set.
                    manager.listeners = new ArrayList<AudioPlayCompletedListener>();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 暂停除当前音频视图外的其他音频视图
     * <p>
     * 遍历监听器列表，跳过当前音频视图，对其他正在播放的音频视图暂停播放并刷新状态。
     * <p>
     * 如果 isNormalCall 为 false，则不做任何处理。
     *
     * @param currentView  当前播放的音频视图
     * @param isNormalCall 为 true 时暂停其他音频视图
     */
    public final void pauseOtherViews(AudioPlayerView currentView, boolean isNormalCall) {
        for (AudioPlayCompletedListener listener : this.listeners) {
            // Each registered listener is cast to AudioPlayerView.PlayStateListener to reach its
            // owning view, and any other listener type throws ClassCastException here.
            AudioPlayerView.PlayStateListener completionListener = (AudioPlayerView.PlayStateListener) listener;
            AudioPlayerView audioView = completionListener.owner;

            // 跳过当前的音频视图
            if (currentView != audioView && isNormalCall) {
                Log.d("AudioPlayerView", "onOtherAudioStarted");

                // Views already paused are skipped; a playing one is paused, marked not playing,
                // has its icon updated and has its progress timer stopped.
                if (audioView.isPlaying) {
                    audioView.mediaPlayer.pause();
                    audioView.isPlaying = false;
                    audioView.updatePlayIcon();
                    audioView.stopProgressTimer();
                }
            }
        }
    }

    /**
     * 播放音频
     *
     * @param newPlayer 音频播放器实例
     * @param view      音频视图
     */
    public final void playAudio(AudioPlayerView view, MediaPlayer newPlayer) {
        Log.i(TAG, "playAudio: " + this.currentView);

        // 暂停其他音频
        if (this.player != null && this.player != newPlayer && this.currentView != null) {
            Log.i(TAG, "playAudio: pause other audio");
            try {
                this.player.pause();
                AudioPlayerView previousView = this.currentView;
                if (previousView != view) {
                    Log.d("AudioPlayerView", "onOtherAudioStarted");

                    if (previousView.isPlaying) {
                        previousView.mediaPlayer.pause();
                        previousView.isPlaying = false;
                        previousView.updatePlayIcon();
                        previousView.stopProgressTimer();
                    }
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "pause other audio error", e);
            }
        }

        this.player = newPlayer;
        this.currentView = view;
        // Example: when A is playing and B starts, A's player and view are paused above, then this
        // sweep pauses any other playing view registered as a listener while skipping B.
        pauseOtherViews(view, true);
    }

    /**
     * 添加一个音频播放状态监听器到监听器列表中。
     * 如果该监听器实例已经存在于列表中，则不会重复添加。
     *
     * @param listener 需要添加监听的音频播放状态监听器实例。
     */
    public void addPlayStateListener(AudioPlayCompletedListener listener) {
        ArrayList listeners = this.listeners;
        // contains uses equals, so registering the same listener twice keeps one entry and it is
        // notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除一个已注册的音频播放状态监听器。
     *
     * @param listener 需要移除的音频播放状态监听器实例。
     */
    public void removePlayStateListener(AudioPlayCompletedListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * 通知所有注册的音频播放状态监听器
     * 某个音频播放完成。将遍历监听器列表，并逐一调用其onAudioPlayCompleted方法。
     *
     * @param view 完成播放的音频视图实例
     */
    private void notifyAudioPlayCompleted(AudioPlayerView view) {
        for (AudioPlayCompletedListener listener : this.listeners) {
            listener.onAudioPlayCompleted(view);
        }
    }

    /**
     * 音频播放完成时调用，检查视图是否为当前播放视图，确认后清空相关状态，
     * 并通知所有注册的监听器播放完成事件
     *
     * @param view 完成播放的音频视图实例
     */
    public void onAudioCompleted(AudioPlayerView view) {
        // A completion from a view that is not current is ignored, so a late callback cannot clear
        // the state of newer audio.
        if (this.currentView == view) {
            // 打印日志记录当前音频播放完成的信息
            Log.i(TAG, "onAudioCompleted: 当前音频播放完成");
            this.player = null;
            this.currentView = null;
            // State is cleared before notifying, so listeners see no current view or player.
            notifyAudioPlayCompleted(view);
        }
    }

    /**
     * 停止音频，检查视图是否为当前播放视图，确认后清空相关状态
     *
     * @param view 要停止的音频视图实例
     */
    public void stopAudio(AudioPlayerView view) {
        if (this.currentView == view) {
            Log.i(TAG, "stopAudio: 停止当前音频");
            this.player = null;
            this.currentView = null;
            pauseOtherViews(view, false);
        }
    }
}
