package unnamed;

import android.view.View;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

/**
 * The play button of a voice memo: pauses while playing, plays otherwise.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final AudioPlayerView playerView;

    public PlayButtonClickListener(AudioPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onClick(View view) {
        if (playerView.isPlaying) {
            playerView.pausePlayback();
        } else {
            playerView.startPlayback();
        }
    }
}
