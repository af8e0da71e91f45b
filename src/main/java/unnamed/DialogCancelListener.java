package unnamed;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * 持有要关闭的对话框的对象
     */
    public final DetailViewHolder host;


    /** Without a holder, the dialog that was cancelled is the one dismissed. */
    public DialogCancelListener() {
        this(null);
    }

    public DialogCancelListener(DetailViewHolder holder) {
        super();
        host = holder;
    }

    /**
     * Dismisses the host's dialog, so host.dialog must not be null when the cancel happens.
     */
    @Override // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialog) {
        (host != null ? host.dialog : dialog).dismiss();
    }
}
