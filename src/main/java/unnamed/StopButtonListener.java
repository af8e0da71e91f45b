package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The two stop buttons of the stop-service dialog: 0 stops the service, 1 also clears the data.
 * The dialog closes first.
 */
public final class StopButtonListener implements View.OnClickListener {
    public final UnAgreeDialogCallback callback;
    public final AlertDialog dialog;
    public final int kind;

    public StopButtonListener(UnAgreeDialogCallback callback, AlertDialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 0) {
            callback.onStopService();
        } else {
            callback.onStopAndClearData();
        }
    }
}
