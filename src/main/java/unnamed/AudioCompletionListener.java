/*
 * Resets an audio player view once its MediaPlayer finishes a track. The shared play manager is
 * told first, then the view's playing flag, play icon, progress timer and optional sound wave are
 * returned to their idle state.
 */
package unnamed;

import android.media.MediaPlayer;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.business.aikeymemory.view.SoundWaveView;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerView view;

    public AudioCompletionListener(AudioPlayerView audioPlayerView) {
        this.view = audioPlayerView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayManager.getInstance().onAudioCompleted(this.view);
        AudioPlayerView audioPlayerView = this.view;
        audioPlayerView.isPlaying = false;
        audioPlayerView.updatePlayIcon();
        this.view.stopProgressTimer();
        if (this.view.soundWaveView != null) {
            SoundWaveView soundWaveView = this.view.soundWaveView;
            // Both wave positions are set to -1 before invalidate(), so the next draw sees the
            // reset values.
            soundWaveView.peakPosition = -1;
            soundWaveView.currentPosition = -1;
            soundWaveView.invalidate();
        }
    }
}
