/*
 * Handles a finished media scan in one of two ways chosen by kind. Kind 0 stores the scanned uri
 * on a workspace item, or null if the scan gave none. It then decrements a shared counter, wakes
 * one thread waiting on the CloneState class monitor and adds the item to the payload list. Any
 * other kind gets the workspace DAO for the context in target and updates text fields for the uri
 * with the payload string. It does nothing when the uri is null.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public MediaScanCallback(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = serializable;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.kind) {
            case 0:
                {
                    WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.target;
                    ArrayList items = (ArrayList) this.payload;
                    // The counter change, notify and list add all happen under the CloneState
                    // class monitor. notify needs that monitor held, and a waiting thread sees the
                    // lower count once it gets the lock back.
                    synchronized (CloneState.class) {
                        LogUtils.info("CloneManager", "scanFile for:" + str + ";uri:" + uri);
                        if (uri == null) {
                            LogUtils.log("CloneManager", "newUri is null");
                            workSpaceItemEntity.uri = null;
                            CommonUtils.state--;
                            CloneState.class.notify();
                            items.add(workSpaceItemEntity);
                        } else {
                            // Store the uri under the generic "external" volume name
                            String newUri = uri.toString().replace("external_primary", "external");
                            LogUtils.log("CloneManager", "newUri:" + newUri);
                            workSpaceItemEntity.uri = newUri;
                            CommonUtils.state--;
                            CloneState.class.notify();
                            items.add(workSpaceItemEntity);
                        }
                    }
                    return;
                }
            default:
                {
                    WorkspaceItemUpdater workspaceItemUpdater = AppDatabase.getInstance((Context) this.target).getDao13();
                    if (uri == null) {
                        LogUtils.log("CloneManager", "newUri is null");
                        return;
                    }
                    String uri2 = uri.toString();
                    ((WorkSpaceItemDaoImpl) workspaceItemUpdater).updateTextFields(uri2, (String) this.payload);
                    return;
                }
        }
    }
}
