package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The cancel button of the stop-service dialog: closes it and changes nothing.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final UnAgreeDialogCallback callback;
    public final AlertDialog dialog;

    public CancelButtonListener(UnAgreeDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onCancel();
    }
}
