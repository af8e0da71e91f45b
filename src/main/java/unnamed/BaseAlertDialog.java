/*
 * Abstract AlertDialog whose subclasses must supply dismiss and isShowing; its only constructor
 * hands a null Context to AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;

public abstract class BaseAlertDialog extends AlertDialog {
    @Override // android.app.Dialog
    public abstract void dismiss();

    @Override // android.app.Dialog
    public abstract boolean isShowing();

    protected BaseAlertDialog() {
        super(null);
    }
}
