/*
 * Consumer that applies one of three SpeechRecognizerOfflineImpl actions to the
 * SpeechRecognizerImpl it receives, chosen by kind: 0 cancels, 1 stops and any other value closes.
 * Each action is a static call that gets the stored offline instance as well.
 */
package unnamed;

import com.hihonor.intelligent.asr.impl.SpeechRecognizerOfflineImpl;
import com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerImpl;

import java.util.function.Consumer;

public final class OfflineResultDispatcher implements Consumer {
    public final int kind;
    public final SpeechRecognizerOfflineImpl offlineImpl;

    public OfflineResultDispatcher(SpeechRecognizerOfflineImpl speechRecognizerOfflineImpl, int kind) {
        this.kind = kind;
        this.offlineImpl = speechRecognizerOfflineImpl;
    }

    @Override
    public final void accept(Object speechRecognizer) {
        // The argument is cast to SpeechRecognizerImpl, so any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                SpeechRecognizerOfflineImpl.invokeCancel(this.offlineImpl, (SpeechRecognizerImpl) speechRecognizer);
                return;
            case 1:
                SpeechRecognizerOfflineImpl.invokeStop(this.offlineImpl, (SpeechRecognizerImpl) speechRecognizer);
                return;
            default:
                SpeechRecognizerOfflineImpl.invokeClose(this.offlineImpl, (SpeechRecognizerImpl) speechRecognizer);
                return;
        }
    }
}
