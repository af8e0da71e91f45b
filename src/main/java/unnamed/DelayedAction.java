package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted after the collection sheet's name field takes focus (kind 5): opens the soft keyboard
 * for it once the field is laid out.
 */
public final class DelayedAction implements Runnable {
    public final InputNameAndSetHelper helper;
    public final int kind;

    public DelayedAction(InputNameAndSetHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper.context == null || helper.nameEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) helper.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(helper.nameEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
