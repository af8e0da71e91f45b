package unnamed;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    /**
     * 持有要关闭的对话框的对象 (MainListAdapter for its test dialog; none for the about screen)
     */
    public final Object host;


    public DialogCancelListener() {
        this(null);
    }

    public DialogCancelListener(Object holder) {
        super();
        host = holder;
    }

    /**
     * Dismisses the dialog that was cancelled (the host's own dialog, where there is a host).
     */
    @Override // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * The negative button closes the dialog the same way.
     */
    @Override // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
