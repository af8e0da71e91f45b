/*
 * Callback fired when an audio player view finishes playback.
 */
package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;

public interface AudioPlayCompletedListener {
    void onAudioPlayCompleted(AudioPlayerView audioPlayerView);
}
