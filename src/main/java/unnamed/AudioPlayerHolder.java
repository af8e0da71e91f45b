/*
 * Holds an AudioPlayerView as an AudioPlayerListener and adds no behavior of its own.
 */
package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

public class AudioPlayerHolder implements AudioPlayerListener {

    public final AudioPlayerView playerView;


    public AudioPlayerHolder(AudioPlayerView audioPlayerView) {
        playerView = audioPlayerView;
    }
}
