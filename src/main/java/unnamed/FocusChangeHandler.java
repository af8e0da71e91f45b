/*
 * Routes a focus change to one of three reactions chosen by kind at construction, with target cast
 * to the type that reaction needs. Kind 0 ignores both the view and the focus flag. Kind 1 acts on
 * the view only when none of the given fields holds focus. Any other kind stores the flag on its
 * target before the further calls.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                pj0 delegate = (pj0) this.target;
                delegate.v(delegate.w());
                return;
            case 1:
                EditText[] editTexts = (EditText[]) this.target;
                int length = editTexts.length;
                // When focus moves between fields in the array, the method returns early, so the
                // call below runs only after focus has left every field.
                for (int i = 0; i < length; i++) {
                    if (editTexts[i].hasFocus()) {
                        return;
                    }
                }
                DebugLog.setVisibleState(view, false);
                return;
            default:
                ns1 handler = (ns1) this.target;
                handler.l = hasFocus;
                handler.q();
                if (!hasFocus) {
                    handler.u(false);
                    handler.m = false;
                }
                return;
        }
    }
}
