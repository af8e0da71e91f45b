/*
 * Runs one of several maintenance jobs, chosen by an integer task type fixed at construction. The
 * largest job, type 11, scans every workspace item, decides by item type whether its backing
 * content is gone, and collects those items. It then hands them to one database transaction and
 * restores data afterwards. Other types refresh the full-screen shortcut and report start-up,
 * clean up stale data, show a toast, the side bar or a shortcut dialog, notify an insert listener,
 * or dismiss the screenshot animation. Types 1, 4 and 6 and unlisted types only read static fields
 * or return at once.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.animation.ScreenShotAnimationManager;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class MaintenanceTask implements Runnable {
    /**
     * Values 3 and 10, negative values and anything above 13 fall through to the default branch.
     */
    public final int taskType;

    public MaintenanceTask(int taskType) {
        this.taskType = taskType;
    }

    private final void noop() {}

    @Override
    public final void run() {

        WeakReference reference;
        int uriCode;
        Context context;
        switch (taskType) {
            case 0:
                reference = FullScreenWindowActivity.sCurrentActivityRef;
                context = CollectCenterApplication.instance.getApplicationContext();
                // The shortcut check is done once and reused, both to decide whether an update is
                // needed and in the report below.
                boolean fullScreenShortcutExists = ShortCutUtils.isShortcutExist(context, "com.hihonor.collectcenter.FullScreenWindowActivity");
                if (fullScreenShortcutExists) {
                    if (!ShortCutUtils.isShortcutUpdated(context)) {
                        Logger4.info("FullScreenWindowActivity_TAG", "Shortcut need update.");
                        ShortCutUtils.updateShortCut(context);
                    }
                }

                // Reports 100 only when neither the full-screen shortcut nor the second shortcut
                // id exists, and 0 otherwise. Because of short-circuiting, the second shortcut is
                // queried only when the first is missing.
                ReportHelper.reportStartCollectCenterInternal(0x20,
                        !fullScreenShortcutExists && !ShortCutUtils.isShortcutExist(context, "yoyo_memories") ? 100 : 0, false);
                return;
            case 1:
                reference = FullScreenWindowActivity.sCurrentActivityRef;
                return;
            case 2:
                reference = FullScreenWindowActivity.sCurrentActivityRef;
                CollectCenterUtils.clearNotExistData();
                return;
            case 4:
                return;
            case 5:
                List previewItems = PreviewActivity.mAllowShowTypes;
                // Shows a missing-file toast; the preview type list read just above does not
                // affect it.
                ToastUtils2.showToast(StringResources2.file_not_exist);
                return;
            case 6:
                return;
            case 7:
                SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
                windowManager.closeFloat = false;
                // The close flag is cleared before the side bar is requested, and this order is
                // kept.
                windowManager.showSideBarIfAllowed(false);
                return;
            case 8:
                ScreenShotAnimationManager.notifyDismissed();
                return;
            case 9:
                Scheduler config = Schedulers.config;
                InsertSetCallback trashCallback = CollectManager2.instance.notifyInsertSetListener;
                // The listener may be unset, and then nothing is notified.
                if (trashCallback != null) {
                    trashCallback.onNotify();
                }
                return;
            case 11:

                // The start time feeds the cost figure logged at the end. The early return for an
                // empty table skips that log line.
                long startTime = System.currentTimeMillis();
                context = CollectCenterApplication.instance.getApplicationContext();

                AppDatabase appDatabase = AppDatabase.getInstance(context);

                // The result of this check is ignored here.
                CollectionUtils.isSupportToSaveInCollectCenter(context);

                ArrayList<WorkSpaceItemEntityMini> workSpaceItemEntityMinis = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).getAllMinis();

                ArrayList deleteList = new ArrayList();
                // Items that carry a device udid, have item type 16, or come from from_type 4 are
                // never checked or marked.
                for (WorkSpaceItemEntityMini workSpaceItem : workSpaceItemEntityMinis) {
                    if (!TextUtils.isEmpty(workSpaceItem.device_udid)) {
                        continue;
                    }
                    int itemType = workSpaceItem.item_type;
                    if (itemType == 16 || 4 == workSpaceItem.from_type) {
                        continue;
                    }
                    switch (itemType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 11:
                        case 18:
                            // Each branch yields an Optional that holds the item only when its
                            // content is judged missing. A present result goes to a
                            // ResultCollector built with mode 12 over deleteList, which the
                            // transaction below receives.
                            CollectCenterUtils.clearDataForUri(workSpaceItem).ifPresent(new ResultCollector(12, deleteList));
                            break;
                        case 5:
                        case 10: {
                            Optional noteResult;
                            // A note is judged only when both uuids are set. An item whose
                            // has_note flag is 1 is kept without a lookup; otherwise it is marked
                            // when the note no longer exists.
                            if (!TextUtils.isEmpty(workSpaceItem.note_uuid) && !TextUtils.isEmpty(workSpaceItem.item_uuid)) {
                                Context noteContext = CollectCenterApplication.instance.getApplicationContext();
                                if (workSpaceItem.has_note == 1) {
                                    noteResult = Optional.empty();
                                } else if (!AppUtils4.isNoteExist(noteContext, workSpaceItem.note_uuid)) {
                                    noteResult = Optional.of(workSpaceItem);
                                } else {
                                    noteResult = Optional.empty();
                                }
                            } else {
                                noteResult = Optional.empty();
                            }
                            noteResult.ifPresent(new ResultCollector(12, deleteList));
                            break;
                        }
                        case 6:
                        // These item types are never checked, so they are never marked.
                        case 12:
                        case 13:
                            break;
                        case 8:
                        case 14: {
                            // Attachment items are marked only when every attachment is missing.
                            // For example, three attachments with two missing gives notExistTime
                            // 2, which is not 3, so nothing happens. Attachments with an empty
                            // content uri are never counted as missing, yet they still count
                            // toward the list size.
                            Context attachContext = CollectCenterApplication.instance.getApplicationContext();
                            AppDatabase attachDatabase = AppDatabase.getInstance(attachContext);
                            List<EntityAttach> entityAttaches = ((AttachmentDaoImpl) attachDatabase.attachDao()).getByParentUuid(workSpaceItem.item_uuid);
                            int notExistTime = 0;
                            for (EntityAttach attach : entityAttaches) {
                                if (!TextUtils.isEmpty(attach.contentUri)) {
                                    DocumentFile document = DocumentFile.fromSingleUri(attachContext, Uri.parse(attach.contentUri));
                                    Uri documentUri = document.getUri();
                                    ContentResolver contentResolver = attachContext.getContentResolver();
                                    Cursor cursor = null;
                                    boolean exists;
                                    try {
                                        // Existence is tested by querying the document id column.
                                        // A null cursor or any thrown exception counts as missing,
                                        // and the cursor is closed in every case.
                                        cursor = contentResolver.query(documentUri, new String[]{"document_id"}, null, null, null);
                                        exists = cursor.getCount() > 0;
                                    } catch (Exception e) {
                                        Log.w("DocumentFile", "Failed query: " + e);
                                        exists = false;
                                    } finally {
                                        AppUtils2.closeQuietly(cursor);
                                    }
                                    if (!exists) {
                                        notExistTime++;
                                    }
                                }
                            }

                            boolean allMissing;
                            // The emptiness check keeps an item with no attachments from matching
                            // 0 == 0. When all attachments are missing, their rows are deleted
                            // here at once, outside the later transaction.
                            if (!entityAttaches.isEmpty() && notExistTime == entityAttaches.size()) {
                                ((AttachmentDaoImpl) attachDatabase.attachDao()).deleteByParentUuid(workSpaceItem.item_uuid);
                                allMissing = true;
                            } else {
                                allMissing = false;
                            }

                            ((Optional) (allMissing ? Optional.of(workSpaceItem) : Optional.empty())).ifPresent(new ResultCollector(12, deleteList));
                            break;
                        }
                        case 9: {
                            boolean annotationMissing = false;
                            // An annotation needs three files derived from the stored path: the
                            // composite path, and the ENT.txt and BACK_IMG.jpg names made by
                            // replacing the thumbnail file name. If any of them is absent, the
                            // annotation is deleted at once and the item is marked. An empty path
                            // is never marked.
                            if (!TextUtils.isEmpty(workSpaceItem.path)) {
                                AnnotationManager.getInstance();
                                String compositeFilePath = AnnotationManager.toCompositePath(workSpaceItem.path);
                                AnnotationManager.getInstance();
                                String entPath;
                                if (workSpaceItem.path == null) {
                                    Logger4.error("AnnotationManager", "uri is null");
                                    entPath = null;
                                } else {
                                    entPath = workSpaceItem.path.replace("THUMBNAIL_IMG.jpg", "ENT.txt");
                                }
                                AnnotationManager.getInstance();
                                String backImgPath;
                                if (workSpaceItem.path == null) {
                                    Logger4.error("AnnotationManager", "uri is null");
                                    backImgPath = null;
                                } else {
                                    backImgPath = workSpaceItem.path.replace("THUMBNAIL_IMG.jpg", "BACK_IMG.jpg");
                                }

                                File compositeFile = new File(compositeFilePath);
                                File entFile = new File(entPath);
                                File backImgFile = new File(backImgPath);

                                if (!compositeFile.exists() || !entFile.exists() || !backImgFile.exists()) {
                                    AnnotationManager.getInstance();
                                    AnnotationManager.deleteAnnotation(workSpaceItem.path);
                                    annotationMissing = true;
                                }
                            }
                            ((Optional) (annotationMissing ? Optional.of(workSpaceItem) : Optional.empty())).ifPresent(new ResultCollector(12, deleteList));
                            break;
                        }
                        default:
                            CollectCenterUtils.clearDataForUri(workSpaceItem).ifPresent(new ResultCollector(12, deleteList));
                            break;
                    }
                }
                // Empty folders are pruned before the emptiness check, so this also runs when the
                // table has no items.
                CollectCenterUtils.deleteEmptyFolders();
                // With no items at all, the transaction and the timing log are skipped, but data
                // restore still runs.
                if (workSpaceItemEntityMinis.isEmpty()) {
                    CollectCenterUtils.checkAndRestoreData();
                    return;
                }
                int deleteListSize = deleteList.size();
                // Marked items are handed to MultiTaskRunnable inside a single database
                // transaction. When nothing was marked, no transaction is opened.
                if (deleteListSize > 0) {
                    appDatabase.runInTransaction(new MultiTaskRunnable(appDatabase, deleteList, context));
                }

                long endTime = System.currentTimeMillis();
                // The logged delete count is the number of marked items, measured before the
                // transaction ran.
                Logger4.info("Utils", "clearNotExistData cost:" + (endTime - startTime) + " deleteCount: " + deleteListSize);
                CollectCenterUtils.checkAndRestoreData();
                return;
            case 12:
                uriCode = WebCollectionProvider.COLLECT_URI_CODE;
                SmallWindowManager.INSTANCE.showSideBarAtState(StringResources2.data_auto_save_success);
                return;
            case 13:
                uriCode = WebCollectionProvider.COLLECT_URI_CODE;
                // Uses the context held by the snack bar window, not the application context.
                context = SnackBarFloatWindow.getInstance().context;
                boolean isNeedTipDialog = false;
                // The logged dialog flag is always false. Whether to show the dialog is left to
                // checkAndShowShortcutDialog.
                Logger4.info("SnackBarFloatWindow", "isNeedTipDialog = " + isNeedTipDialog + " isShortcutExist = " + ShortCutUtils.isShortcutExisting(context));
                ShortCutUtils.checkAndShowShortcutDialog(context);
                return;
            default:
                uriCode = WebCollectionProvider.COLLECT_URI_CODE;
        }
    }

}
