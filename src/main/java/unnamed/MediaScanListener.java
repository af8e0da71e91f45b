/*
 * Handles a media scan completion by running a CollectTask for the scanned uri inside a
 * transaction on the manager's database, passing the file path and media type given at
 * construction.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    private final String filePath;

    private final String mediaType;
    private final CollectManager2 manager;

    public MediaScanListener(CollectManager2 manager, String filePath, String mediaType) {
        this.manager = manager;
        this.filePath = filePath;
        this.mediaType = mediaType;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        CollectManager2 manager = this.manager;
        // An empty path or a null uri logs a warning and runs nothing.
        if (TextUtils.isEmpty(path) || uri == null) {
            Logger4.warn("CollectManager", "onScanCompleted invalid para");
            return;
        }
        manager.database.runInTransaction(new CollectTask(manager, uri, this.filePath, this.mediaType, 3));
    }
}
