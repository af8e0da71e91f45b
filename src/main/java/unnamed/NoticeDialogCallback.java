/*
 * Two-method callback that reports whether a notice dialog was cancelled or finished.
 */
package unnamed;

public interface NoticeDialogCallback {
    void onCancel();

    void onFinish();
}
