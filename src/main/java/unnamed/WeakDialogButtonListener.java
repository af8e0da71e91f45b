/*
 * Forwards a view click to a DialogInterface.OnClickListener, passing the DialogController's
 * dialog and 0 as the button argument. The controller is held through a WeakReference, so once it
 * has been collected, clicks do nothing. Both type branches store the same fields and pass the
 * same arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.lang.ref.WeakReference;

/** View click listener for dialog buttons */
public final class WeakDialogButtonListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    /**
     * Kept weak so that this listener, attached to a button view, does not by itself keep the
     * controller reachable.
     */
    public final WeakReference dialogRef;
    public final int type;

    public WeakDialogButtonListener(
            DialogController alertController, DialogInterface.OnClickListener listener, int type) {
        this.type = type;
        switch (type) {
            case 0:
                this.listener = listener;
                this.dialogRef = new WeakReference<>(alertController);
                break;
            default:
                this.listener = listener;
                this.dialogRef = new WeakReference<>(alertController);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                DialogController controller = (DialogController) this.dialogRef.get();

                // A null result means the controller was collected, and the click is dropped.
                if (controller != null) {
                    final DialogInterface dialog = controller.dialog;
                    // The which argument is always 0, whatever the type.
                    listener.onClick(dialog, 0);
                }
                break;
            default:
                DialogController alertController = (DialogController) dialogRef.get();
                if (alertController != null) {
                    AlertDialog alertDialog = alertController.dialog;
                    listener.onClick(alertDialog, 0);
                }
                break;
        }
    }
}
