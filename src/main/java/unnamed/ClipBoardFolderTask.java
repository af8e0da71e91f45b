/*
 * Saves one clip in a fixed order: it makes sure a current workspace exists, then that the
 * clipboard folder item exists in it, then inserts the new text item, and only after a successful
 * insert refreshes the folder count, trims the folder and runs the callback.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;

import com.hihonor.collectcenter.clipboard.CollectClipBoardService;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the text of a clip as a text item (type 6, from-type 1) in the clipboard folder, the folder
 * with uuid "2", which is created on first use. Afterwards the folder count is refreshed, the
 * oldest clipboard items beyond the set limit are cleaned up, and the finish callback runs.
 */
public final class ClipBoardFolderTask implements Runnable {
    private static final String TAG = "ClipBoardDataProcess";

    public final CollectClipBoardService service;
    public final ClipData clipData;
    public final String clipSource;
    public final Runnable finishCallback;
    public final int kind;

    public ClipBoardFolderTask(CollectClipBoardService service, ClipData clipData, String clipSource,
            Runnable finishCallback, int kind) {
        this.service = service;
        this.clipData = clipData;
        this.clipSource = clipSource;
        this.finishCallback = finishCallback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = service.getApplicationContext();
        AppDatabase database = AppDatabase.getInstance(context);
        WorkSpaceEntity workSpace = ((WorkSpaceDao_Impl) database.workSpaceDao()).getCurrentWorkSpace();
        // The new workspace is marked current, so later getCurrentWorkSpace calls find it instead
        // of creating another one.
        if (workSpace == null) {
            workSpace = new WorkSpaceEntity();
            workSpace.is_current = 1;
            ((WorkSpaceDao_Impl) database.workSpaceDao()).insert(workSpace);
        }
        WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        // Looking the folder up by its fixed uuid means it is created only when missing; it starts
        // as a type 7 item with a count of 0.
        if (itemDao.findByUuid("2") == null) {
            WorkSpaceItemEntity folder = new WorkSpaceItemEntity();
            folder.item_uuid = "2";
            folder.item_name = context.getString(StringResources2.clipboard);
            folder.pws_uuid = workSpace.pws_uuid;
            folder.item_type = 7;
            folder.folder_count = 0;
            WorkSpaceItemRepository.saveItem(folder);
        }
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_uuid = NotesHtmlUtils.generateUuid();
        item.parent_uuid = "2";
        item.pws_uuid = workSpace.pws_uuid;
        item.item_type = 6;
        // Only the first item of the clip is saved, and any further items are ignored.
        item.text = clipData.getItemAt(0).getText().toString();
        item.from_type = 1;
        item.from_pkg = clipSource;
        JSONObject fromDesc = new JSONObject();
        // If the JSON put fails, the error is only logged and from_desc is stored as the empty
        // object "{}".
        try {
            fromDesc.put("from_app_name", CommonUtilMethod.getAppNameByPackage(clipSource));
        } catch (JSONException e) {
            Logger4.error(TAG, "clipData from_desc JSONObject error");
        }
        item.from_desc = fromDesc.toString();
        // A save result of zero or less counts as a failure, which skips the count refresh, the
        // trimming and finishCallback.
        if (WorkSpaceItemRepository.saveItem(item) <= 0L) {
            Logger4.error(TAG, "clipData insert fail");
            return;
        }
        ClipBoardDataHelper.updateClipBoardFolderCount(context);
        ClipBoardDataHelper.checkOverMaxSize(context);
        finishCallback.run();
    }
}
