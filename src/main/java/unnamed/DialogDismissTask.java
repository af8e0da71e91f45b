package unnamed;

/**
 * Runs one of DownloadDialogManager's dismissals on the main thread: 0 the download prompt, any other
 * mode the progress dialog.
 */
public final class DialogDismissTask implements Runnable {
    public final DownloadDialogManager manager;
    public final int mode;

    public DialogDismissTask(DownloadDialogManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            DownloadDialogManager.dismissDownloadPrompt();
        } else {
            DownloadDialogManager.dismissProgressDialog();
        }
    }
}
