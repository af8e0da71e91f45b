/*
 * A text view that shows text given through setSmartText at once, and then passes the same string
 * to a new LinkTextHolder and to an NluInitTask submitted to the shared TaskExecutor. Recognized
 * links are read back through getRecognizedTexts.
 */
package com.hihonor.collectcenter.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.LinkInfo;
import unnamed.LinkTextHolder;
import unnamed.NluInitTask;
import unnamed.SmartTextCallback;
import unnamed.SmartTextListener;
import unnamed.TaskExecutor;

public class SmartTextView extends HwTextView implements SmartTextCallback {
    public static final int defaultFlag = 0;
    public SmartTextListener listener;
    /**
     * This class never assigns the list, so getRecognizedTexts returns null until another class
     * sets the field.
     */
    public List<LinkInfo> recognizedTexts;
    public LinkTextHolder textRecognizer;
    public final String tag = "SmartTextView";
    public NLUFunction nluFunction;

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SmartTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public List<LinkInfo> getRecognizedTexts() {
        return recognizedTexts;
    }

    public void setSmartText(String str) {
        // The plain text is set first so it is visible before any recognition runs.
        super.setText(str);
        // Each call replaces any earlier holder with one for the new string.
        textRecognizer = new LinkTextHolder(this, str);
        TaskExecutor.getInstance().execute(new NluInitTask(this, str));
    }
}
