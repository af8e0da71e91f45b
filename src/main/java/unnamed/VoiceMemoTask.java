package unnamed;

import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

/**
 * Starts the voice memo recording of the key screen.
 */
public final class VoiceMemoTask implements Runnable {
    public final MagicKeyCollectActivity activity;

    public VoiceMemoTask(MagicKeyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startRecording();
    }
}
