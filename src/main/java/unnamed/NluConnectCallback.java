/*
 * Handles the result of connecting to the language-understanding service for one NluInitTask. Only
 * result code 0 triggers any action. In that case it marks the view's NLUFunction as initialized,
 * logs the code under the view's tag, then parses and saves the task's query using the view's text
 * recognizer. Any other code is ignored.
 */
package unnamed;

import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.view.common.SmartTextView;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;

public class NluConnectCallback implements NluServiceConnectCallback {
    public final NluInitTask host;

    public NluConnectCallback(NluInitTask nluInitTask) {
        this.host = nluInitTask;
    }

    @Override
    public final void onServiceConnect(int resultCode, String message) {
        if (resultCode == 0) {
            NluInitTask nluInitTask = this.host;
            NLUFunction nluFunction = nluInitTask.view.nluFunction;
            nluFunction.setInitSuccess(true);
            SmartTextView smartTextView = nluInitTask.view;
            MessageFormats.logInfoInt(resultCode, "NLUFunction resultCode :", smartTextView.tag);
            smartTextView.nluFunction.parseAndSaveResult(nluInitTask.query, smartTextView.textRecognizer, null);
        }
    }
}
