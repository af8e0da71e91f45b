/*
 * Builds and shows the no-network prompt dialog. It first dismisses any previous prompt, then
 * stores the new one in the static DialogManager.downloadPromptDialog. The positive button gets a
 * NoNetworkDialogClickListener carrying the stored context, cancel flag, message, timestamp and
 * activity, and the negative button gets a DialogClickListener of kind 3. After the dialog is
 * shown, the manager's callback receives state 4.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class NoNetworkDialogRunnable implements Runnable {

    public final DialogManager dialogManager;
    public final Activity activity;
    public final boolean cancelable;
    public final Context context;
    public final String message;
    public final long timestamp;

    public NoNetworkDialogRunnable(DialogManager dialogManager, Context context, boolean z, String str, long j, Activity activity) {
        this.dialogManager = dialogManager;
        this.context = context;
        this.cancelable = z;
        this.message = str;
        this.timestamp = j;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogManager dialogManager = this.dialogManager;
        Context context = this.context;
        boolean z = this.cancelable;
        String str = this.message;
        long j = this.timestamp;
        Activity activity = this.activity;
        dialogManager.getClass();
        AppConfigManager.getInstance().getClass();
        CharacterDialogBuilder characterDialogBuilder = new CharacterDialogBuilder(context, 1003);
        characterDialogBuilder.setPositiveButton(new NoNetworkDialogClickListener(dialogManager, z, context, str, j, activity, null));
        characterDialogBuilder.setNegativeButton(new DialogClickListener(dialogManager, null, 3));
        // Dismisses the old prompt before the static field is overwritten, so only one prompt
        // dialog is referenced at a time.
        dialogManager.dismissDownloadPromptSafely();
        DialogManager.downloadPromptDialog = characterDialogBuilder.dialogBuilder.create();
        Log.i("DialogManager", "create showNoNetWorkDialog object\uff1a" + DialogManager.downloadPromptDialog);
        // The stored cancelable flag goes only to the positive listener. The dialog itself is
        // always made non-cancelable.
        DialogManager.downloadPromptDialog.setCancelable(false);
        DialogManager.downloadPromptDialog.setCanceledOnTouchOutside(false);
        DialogShowUtils.show(DialogManager.downloadPromptDialog);
        dialogManager.callback.onStateChanged(4);
        Log.i("DialogManager", "showNoNetWorkDialog end");
    }
}
