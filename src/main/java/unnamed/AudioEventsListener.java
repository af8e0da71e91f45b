package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;

/**
 * Audio focus events of the voice memo recorder and of an audio item's preview. The recorder
 * stops when another app takes the focus; the preview pauses, and plays on when it comes back.
 */
public final class AudioEventsListener implements AudioFocusController.Callback {
    public final Object owner;

    public AudioEventsListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void setProgress(float volume, boolean duck) {
        if (owner instanceof WebUrlPreviewFragment) {
            WebUrlPreviewFragment.startPlayback((WebUrlPreviewFragment) owner);
        }
    }

    @Override
    public void onStart() {
        lost();
    }

    @Override
    public void onStop() {
        lost();
    }

    @Override
    public void setSpeed(float volume) {
        // Ducking keeps the sound going at a lower volume: nothing to stop.
    }

    private void lost() {
        if (owner instanceof AudioRecordService) {
            ((AudioRecordService) owner).stopRecording();
        } else if (owner instanceof WebUrlPreviewFragment) {
            WebUrlPreviewFragment.pausePlayback((WebUrlPreviewFragment) owner);
        }
    }
}
