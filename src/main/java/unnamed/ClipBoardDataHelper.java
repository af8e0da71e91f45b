/*
 * Keeps the clipboard collection within a user-chosen limit and keeps the clipboard folder's
 * stored item count in step with the table. Both methods count the items whose from-type is 1
 * through the same DAO. checkOverMaxSize compares that count against a limit picked from an option
 * array by a system-settings index, and hands any excess to a background cleanup task.
 * updateClipBoardFolderCount writes the count into the folder record. A null context makes either
 * method log and return without touching the database.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.hihonor.collectcenter.db.AppDatabase;

public abstract class ClipBoardDataHelper {
    public static void checkOverMaxSize(Context context) {
        if (context == null) {
            Logger4.error("ClipBoardDataHelper", "checkOverMaxSize error context is null");
            return;
        }
        AppDatabase db = AppDatabase.getInstance(context);
        WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) db.getDao13();
        int groupCnt = itemDao.countItemsByFromType(1);
        // The setting is an index into the option array, not the limit itself; it reads as 2 when
        // the setting is absent.
        int currentIndex = Settings.System.getInt(context.getContentResolver(), "collect_center_clip_board_count", 2);
        int[] COLLECT_DIALOG_ITEMS_MAP = (int[]) CollectSettingInfoUtils.clipboardCountOptions.get("collect_key_clip_board_collect_count");
        if (COLLECT_DIALOG_ITEMS_MAP == null) {
            Logger4.error("ClipBoardDataHelper", "checkOverMaxSize error COLLECT_DIALOG_ITEMS_MAP is null");
            return;
        }
        // An index outside the array, including a negative one, lands in the catch below and is
        // only logged, so no cleanup runs.
        try {
            int clipBoardMaxSize = COLLECT_DIALOG_ITEMS_MAP[currentIndex];
            // Cleanup runs only when the count strictly exceeds the limit: with a limit of 10, 10
            // items do nothing and 11 items schedule a task.
            if (groupCnt > clipBoardMaxSize) {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                Logger4.info("ClipBoardDataHelper", "checkOverMaxSize is true size: " + groupCnt + "limit: " + clipBoardMaxSize);
                // Deletion runs on the shared executor, off the caller's thread, so the count may
                // still be above the limit when this method returns.
                TaskExecutor.getInstance().execute(new WorkSpaceCleanupTask(appDatabase, clipBoardMaxSize, context, 0));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger4.error("ClipBoardDataHelper", "checkOverMaxSize currentIndex is error");
        }
    }

    public static void updateClipBoardFolderCount(Context context) {
        if (context == null) {
            Logger4.error("ClipBoardDataHelper", "updateClipBoardFolderCount error context is null");
            return;
        }
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13();
        // The folder record is looked up by the fixed uuid "2"; if it is missing, nothing is
        // updated.
        NoteRecord clipBoardCollectFolder = workSpaceItemDaoImpl.findByUuid("2");
        if (clipBoardCollectFolder != null) {
            int curAutoFileCollectCount = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13()).countItemsByFromType(1);
            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13()).updateFolderCount(curAutoFileCollectCount, clipBoardCollectFolder.item_uuid);
            Logger4.info("ClipBoardDataHelper", "updateClipBoardFolderCount curAutoFileCollectCount = " + curAutoFileCollectCount);
            return;
        }
        Logger4.error("ClipBoardDataHelper", "updateClipBoardFolderCount error clipBoardCollectFolder is null");
    }
}
