/*
 * Resets an AudioPlayerView when its MediaPlayer reports an error: it is marked not playing, its
 * play icon is refreshed, its progress timer stops and its time text shows zero.
 */
package unnamed;

import android.media.MediaPlayer;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

/** Listen for errors while playing audio and update player ui. */
public class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayerView view;

    public AudioErrorListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        view.isPlaying = false;
        view.updatePlayIcon();
        view.stopProgressTimer();
        view.timeText.setText("00:00");
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not called.
        return true;
    }
}
