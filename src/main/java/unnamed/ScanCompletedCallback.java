package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Runs when the media scan of a file that was moved into the recycle bin (kind 0) or back out of
 * it (kind 1) finishes: the item's row takes the uri the scan gave the file, under the generic
 * "external" volume name. A scan without a uri changes nothing.
 */
public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final AppDatabase database;
    public final WorkSpaceItemEntity entity;
    public final int kind;

    public ScanCompletedCallback(AppDatabase database, WorkSpaceItemEntity entity, int kind) {
        this.database = database;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri == null) {
            Logger4.warn("DeleteUtil", "scanFile no uri for " + path);
            return;
        }
        String newUri = uri.toString().replace("external_primary", "external");
        ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).updateTextFields(newUri, entity.item_uuid);
    }
}
