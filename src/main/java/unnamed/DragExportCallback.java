package unnamed;

/**
 * The end of the web-page export that DragDataHelper starts beside a drag: the drag already has
 * its ClipData, so a saved page is only logged, and a page that could not be saved is reported to
 * the drag's listener as an error.
 */
public final class DragExportCallback implements ExportCallback {
    public final DragDataListener listener;

    public DragExportCallback(DragDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void getHtmlSuccess(String[] uuids, android.net.Uri[] uris, java.util.Map<String, String> paths, boolean isOwnerSaved) {
        Logger4.info("DragDataHelper", "web pages exported for drag: " + uuids.length);
    }

    @Override
    public void getHtmlFailed(String[] uuids) {
        Logger4.warn("DragDataHelper", "web page export for drag failed");
        listener.onError();
    }
}
