package unnamed;

import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;

/**
 * Where an audio conversion sends its decoded PCM: AudioDecoder writes each chunk to the speech
 * recognizer, and a failed or cancelled conversion is reported here with its reason.
 */
public final class PcmSink {
    public final SpeechRecognizer recognizer;

    public PcmSink(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public void reportError(Throwable error, String message) {
        if (error == null) {
            Logger4.error("ContentAudioToPcmStreamingWithFinalHeader", message);
        } else {
            Logger4.error("ContentAudioToPcmStreamingWithFinalHeader", message + ": " + error.getMessage());
        }
    }
}
