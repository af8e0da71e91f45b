/*
 * Turns Android audio focus changes into calls on the shared AudioFocusController's callback.
 * Along the way it keeps the controller's volume, savedVolume and ducked fields in step, so that a
 * duck can be undone later. Focus codes follow AudioManager: 1 is gain, -1 loss, -2 transient loss
 * and -3 transient loss where ducking is allowed. Without a callback, these codes change nothing.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;

    public AudioFocusListener(AudioFocusController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = this.controller;
        if (focusChange == 1) {
            AudioFocusController.Callback callback = controller.callback;
            if (callback != null) {
                // On regaining focus after a duck, the volume saved before ducking is restored and
                // setProgress gets true; otherwise the current volume is passed with false.
                if (controller.ducked) {
                    controller.ducked = false;
                    controller.volume = controller.savedVolume;
                    callback.setProgress(controller.volume, true);
                } else {
                    callback.setProgress(controller.volume, false);
                }
            }
        } else if (focusChange == -1) {
            AudioFocusController.Callback callback2 = controller.callback;
            if (callback2 != null) {
                callback2.onStart();
            }
        } else if (focusChange == -2) {
            AudioFocusController.Callback callback3 = controller.callback;
            if (callback3 != null) {
                callback3.onStop();
            }
        } else if (focusChange == -3) {
            AudioFocusController.Callback callback4 = controller.callback;
            if (callback4 != null) {
                // The ducked flag stops repeated duck events from overwriting savedVolume; volume
                // 0.5 becomes 0.15, while 0.1 would give 0.03 and is raised to the floor 0.05.
                if (!controller.ducked) {
                    controller.ducked = true;
                    controller.savedVolume = controller.volume;
                    controller.volume = Math.max(controller.volume * 0.3f, 0.05f);
                }
                callback4.setSpeed(controller.volume);
            }
        } else {
            controller.getClass();
            // Any other focus code, such as a transient gain, is only logged.
            Logger4.log("AudioFocusController", "handleFocusChange other status");
        }
    }
}
