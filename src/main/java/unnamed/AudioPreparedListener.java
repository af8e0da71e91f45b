/*
 * Once the MediaPlayer finishes preparing, its duration is read, logged and written through
 * AudioPlayerView.formatTime2 into the view's time text; the listener holds only the view it
 * updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

public class AudioPreparedListener
        implements android.media.MediaPlayer.OnPreparedListener {
    public final AudioPlayerView playerView;

    public AudioPreparedListener(AudioPlayerView audioPlayerView) {
        this.playerView = audioPlayerView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration gives milliseconds, or -1 when no duration is available, and that value is
        // formatted unchanged.
        int i = mediaPlayer.getDuration();
        int defaultValue = AudioPlayerView.DEFAULT_STATE;
        Log.d("AudioPlayerView", "onPrepared: duration = " + AudioPlayerView.formatTime2(i));
        this.playerView.timeText.setText(AudioPlayerView.formatTime2(i));
    }
}
