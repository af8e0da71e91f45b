/*
 * Dismisses a download prompt dialog held in one static volatile field that all instances share.
 * The static methods do the work on the calling thread; the Safely variants call them directly on
 * the main looper and otherwise hand a DialogDismissTask, tagged 0 for the prompt or 1 for the
 * progress dialog, to SharedMainThreadExecutor.instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

public class DownloadDialogManager {
    public static volatile AlertDialog downloadPromptDialog;
    public final DependencyNewUiController callback;

    public DownloadDialogManager(DependencyNewUiController callback) {
        this.callback = callback;
    }

    public static void dismissDownloadPrompt() {
        // A null field means nothing is shown or it was already dismissed, so repeat calls only
        // log.
        if (downloadPromptDialog == null ) {
            Log.i("DialogManager", "dismiss   but mDownloadPromptDialog is null no need handle");
            return;
        }

        Log.i("DialogManager", "dismiss    mDownloadPromptDialog dialog object:" + downloadPromptDialog +
                "; showing status: " + downloadPromptDialog.isShowing());
        downloadPromptDialog.dismiss();
        // Clearing the field after dismiss makes a second call take the null branch above.
        downloadPromptDialog = null;
    }

    public static void dismissProgressDialog() {

        // Only logs; it holds no dialog reference to dismiss.
        Log.i("DialogManager", "dismissProgressingDialog   but mUpdateProgressDialog is null no need handle");

    }

    public final void dismissDownloadPromptSafely() {
        // The looper comparison tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissDownloadPrompt();
        } else {
            SharedMainThreadExecutor.instance.execute(new DialogDismissTask(this, 0));
        }
    }

    public final void dismissProgressDialogSafely() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissProgressDialog();
        } else {
            SharedMainThreadExecutor.instance.execute(new DialogDismissTask(this, 1));
        }
    }
}
