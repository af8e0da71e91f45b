package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.view.common.SmartTextView;

import java.util.List;

/**
 * Receives what NLU recognized in a SmartTextView's text (times, numbers, addresses, links ...),
 * keeps it on the view and has the recognized parts turned into links on the main thread
 * (MultiTaskRunnable task 14).
 */
public final class LinkTextHolder implements NLUFunction.ParseCallback {
    public final SmartTextView textView;
    public final String text;

    public LinkTextHolder(SmartTextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void onSuccess(List<LinkInfo> data) {
        this.textView.recognizedTexts = data;
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, this.text, data, 14));
    }

    @Override
    public final void onFail(int errorCode, String errorMessage) {
        Logger4.error(this.textView.tag, "recognize failed " + errorCode + " " + errorMessage);
    }
}
