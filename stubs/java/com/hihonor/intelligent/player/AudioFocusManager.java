// Stand-in for the voice kit's audio focus helper (outside code, no registry serves it): asks the
// audio service for transient focus for speech output on the stream that the play parameters
// name, and gives it back.
package com.hihonor.intelligent.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;

import com.hihonor.intelligent.voicekit.VoiceKitContext;

public final class AudioFocusManager {
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private AudioFocusRequest focusRequest;

    private AudioFocusManager() {
    }

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    private static AudioManager audioManager() {
        Context context = VoiceKitContext.getInstance().getContext();
        return context == null ? null : context.getSystemService(AudioManager.class);
    }

    public synchronized boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, Bundle params) {
        AudioManager manager = audioManager();
        if (manager == null) {
            return false;
        }
        int stream = params == null ? AudioManager.STREAM_MUSIC : params.getInt("stream_type", AudioManager.STREAM_MUSIC);
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(stream).build());
        if (listener != null) {
            builder.setOnAudioFocusChangeListener(listener);
        }
        focusRequest = builder.build();
        return manager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public synchronized void abandonAudioFocus() {
        AudioManager manager = audioManager();
        if (manager != null && focusRequest != null) {
            manager.abandonAudioFocusRequest(focusRequest);
        }
        focusRequest = null;
    }
}
