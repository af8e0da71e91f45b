package unnamed;

/**
 * callback with preview draft data change.
 *
 */
public interface ActionCallback {

    /**
     * Preview draft data change
     */
    void onItemsChanged(PreviewItem... previewItems);

    /**
     * check if the dialog is ready to show
     */
    boolean isReady();

    /**
     * Passes text for the dialog to show; the interface sets no rule for null or empty text.
     */
    void showMessage(String dialogMessage);
}
