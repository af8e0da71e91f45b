/*
 * Bridges a speech-recognizer session's callbacks to a CancellableCallback. Both error paths turn
 * the reported problem into an Exception and pass it to the callback. An event whose message is
 * exactly "Connect Success" starts writing the session's file to its recognizer. A conversation id
 * on any event is copied into the session's extras first, so the AsrWriteListener built for the
 * write receives the Bundle that already holds it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerTaskResult;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;

import java.util.Map;

public final class AsrEventListener implements EventListener {
    public final CancellableCallback callback;
    public final SpeechFileRecognizer session;

    public AsrEventListener(SpeechFileRecognizer speechFileRecognizer, CancellableCallback cancellableCallback) {
        this.session = speechFileRecognizer;
        this.callback = cancellableCallback;
    }

    @Override // com.hihonor.intelligent.interfaces.EventListener
    public final void onError(int code, String msg) {
        Logger4.f("AudioUtils", "local onError code: " + code + " ,msg: " + msg);
        this.callback.b(new Exception("write onError code: " + code + " ,msg: " + msg));
    }

    @Override // com.hihonor.intelligent.interfaces.EventListener
    public void onEvent(ExecuteResult executeResult) {
        // The cast is unchecked, so a result that is not a SpeechOfflineRecognizerTaskResult
        // raises ClassCastException here.
        onEvent((SpeechOfflineRecognizerTaskResult) executeResult);
    }

    public void onEvent(SpeechOfflineRecognizerTaskResult speechOfflineRecognizerTaskResult) {
        String tag = "AudioUtils";
        Logger4.f(tag, "start getResultType: " + speechOfflineRecognizerTaskResult.getResultType());
        Logger4.f(tag, "start getMessage: " + speechOfflineRecognizerTaskResult.getMessage());
        Logger4.f(tag, "start getConversationId: " + speechOfflineRecognizerTaskResult.getConversationId());
        String conversationId = speechOfflineRecognizerTaskResult.getConversationId();
        SpeechFileRecognizer speechFileRecognizer = this.session;
        // Only a non-empty id is stored, and both keys are set together, so extras holds either
        // both or neither from this event.
        if (!TextUtils.isEmpty(conversationId)) {
            speechFileRecognizer.extras.putString("conversationId", conversationId);
            speechFileRecognizer.extras.putString("businessTag", "com.hihonor.collectcenter");
        }
        // This is an exact string match; every other message is only logged by this listener.
        if (TextUtils.equals("Connect Success", speechOfflineRecognizerTaskResult.getMessage())) {
            Logger4.f(tag, "asr Connect Success: ");
            // Uri.parse accepts a plain path without a scheme, and the resulting Uri then has a
            // null scheme.
            Uri uri = Uri.parse(speechFileRecognizer.filePath);
            Bundle extras = speechFileRecognizer.extras;
            Map converters = AudioUtils.activeConverters;
            // The write listener gets the same callback and the same extras Bundle held by the
            // session.
            AsrWriteListener writeListener = new AsrWriteListener(this.callback, extras);
            speechFileRecognizer.recognizer.write(uri, writeListener);
        }
    }

    @Override // com.hihonor.intelligent.interfaces.EventListener
    public void onError(ErrorInfo errorInfo) {
        // As in the other onError, the Exception text matches what was logged, so the caller sees
        // the logged message.
        Logger4.f("AudioUtils", "cloud errorInfo: " + errorInfo.toString());
        this.callback.b(new Exception(errorInfo.toString()));
    }
}
