/*
 * Runnable that builds an NLUFunction from the view's context, stores it in the view's nluFunction
 * field, and then calls init on it. init receives an NluConnectCallback holding this task, whose
 * fields carry the view and the query.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.view.common.SmartTextView;

public final class NluInitTask implements Runnable {
    public final SmartTextView view;
    public final String query;

    public NluInitTask(SmartTextView view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SmartTextView view = this.view;
        Context context = view.getContext();
        view.nluFunction = new NLUFunction(context, true);
        view.nluFunction.init(new NluConnectCallback(this));
    }
}
