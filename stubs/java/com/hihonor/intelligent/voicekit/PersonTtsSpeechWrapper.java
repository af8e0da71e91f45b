// Stand-in for the voice kit's personal-voice TTS wrapper (outside code, no registry serves it):
// the playback-end step that the app's dispatcher calls. The personal-voice engine is not part
// of this build, so no playback runs and its end has nothing to release.
package com.hihonor.intelligent.voicekit;

public class PersonTtsSpeechWrapper {
    public void onEnd() {
    }
}
