package unnamed;

/**
 * Runs one of DialogManager2's dismissals on the main thread: 0 the download prompt, any other
 * mode the progress dialog.
 */
public final class DialogDismissTask implements Runnable {
    public final DialogManager2 manager;
    public final int mode;

    public DialogDismissTask(DialogManager2 manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            DialogManager2.dismissDownloadPrompt();
        } else {
            DialogManager2.dismissProgressDialog();
        }
    }
}
