/*
 * Reads the saved web page files in the assets' demonstration/web folder, turns each into an item
 * of the current workspace and inserts them into the database in one call. Nothing is inserted
 * when no file was found, or when there is no current workspace or it has no uuid.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

/**
 * The last step of the demonstration preset: the saved web pages under the assets'
 * demonstration/web folder become items of the current workspace, as collected from the browser.
 */
public final class WebCollectionPresenter {
    public void presetWebCollection(Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        // The consumer collects the file uris into uris, so an empty list after this read means
        // there is nothing to preset.
        new Action2(11).readAssetFiles(context, "demonstration/web", new DispatchingConsumer(null, context, uris));
        if (uris.isEmpty()) {
            Logger4.info("WebPresetter", "presetWebCollection,no web page to preset");
            return;
        }
        WorkSpaceEntity workSpace = ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).getCurrentWorkSpace();
        // Each item is created under this workspace uuid, so without one no item is made.
        if (workSpace == null || TextUtils.isEmpty(workSpace.pws_uuid)) {
            Logger4.error("WebPresetter", "presetWebCollection,current work space uuid is empty");
            return;
        }
        ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();
        for (Uri uri : uris) {
            WorkSpaceItemEntity item = CommonUtilMethod.createItemByUri(context, uri, workSpace.pws_uuid, "com.hihonor.browser", 0);
            // A uri that cannot become an item (null) is skipped; the remaining items are still
            // inserted.
            if (item != null) {
                items.add(item);
            }
        }
        CommonUtilMethod.insertIntoDatabase(context, items, "");
    }
}
