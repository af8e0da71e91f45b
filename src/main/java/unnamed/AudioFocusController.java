package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Holds the audio focus for a player or a recorder and reports focus changes to its callback
 * (through AudioFocusListener): regained, lost for good, lost for a while, or lost with ducking.
 * While ducked the volume drops, and it is restored when focus comes back.
 */
public final class AudioFocusController {
    /** What the owner does when focus changes. */
    public interface Callback {
        /** Focus regained; duck tells whether the volume was lowered before. */
        void setProgress(float volume, boolean duck);

        /** Focus lost for good. */
        void onStart();

        /** Focus lost for a while. */
        void onStop();

        /** Focus lost to a sound that lets this one play on quietly. */
        void setSpeed(float volume);
    }

    public final AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public boolean hasFocus;
    public Callback callback;
    public boolean ducked;
    public float volume = 1.0f;
    public float savedVolume = 1.0f;

    public AudioFocusController(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setEventsListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * Asks for focus for media playback unless it is held already; true when it is held.
     */
    public boolean requestAudioFocus() {
        if (hasFocus) {
            return true;
        }
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(new AudioFocusListener(this))
                .build();
        hasFocus = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public void abandonAudioFocus() {
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
        hasFocus = false;
        ducked = false;
    }

    /** Gives focus back and stops reporting changes. */
    public void stopListening() {
        abandonAudioFocus();
        callback = null;
    }
}
