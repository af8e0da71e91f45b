/*
 * Carries four untyped slots and an int selector, and run() casts the slots according to type.
 * Type 1 moves workspace items into a folder and then marks a set as deleted. Type 2 registers a
 * multi-HTML export task with a WebCollectionTaskManager and arms a 5-second timer. Type 3 starts
 * a preview and reports it. Any other type queries an account provider for the login state and
 * hands the result back through latches and flags. A caller must fill each slot with the type the
 * chosen branch casts it to, or run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several tasks, selected by {@code type}, over the arguments captured at construction.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). The meaning of each Object slot below depends entirely on this
     * value.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The receiving collaborator: a WebCollectionTaskManager for type 2, an ArrayList for
     * reporting in type 3, and a TaskDispatcher for the login branch.
     */
    public final Object owner;

    /**
     * Owner-first argument order. The Context-first constructor below stores the same fields.
     */
    public TaskRunner(Object owner, Object first, Object second, Object third, int type) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type picks the branch and fixes how first, second, third and owner are cast. Values
        // 1 to 3 have their own branch, and any other value runs the login query (type 0 is built
        // by nothing: TaskRunnerUnreached).
        switch (this.type) {
            case 1:
                // The move runs before the delete. Second holds the moved set and third the
                // deleted set (the selected folders emptied by the move); the moved items go into
                // the target folder, first.
                AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13().moveItemsToParent(((WorkSpaceItemEntity) this.first).item_uuid, (HashSet) this.second);
                AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13().markItemsDeletedSet((HashSet) this.third);
                return;
            case 2:
                // In this branch first is the uuid array, second the ExportCallback, third a
                // Context and owner the manager.
                String[] strArr = (String[]) this.first;
                // pageIndex ends up as the uuid count, and tags is a copy of the array. For
                // example, three uuids give pageIndex 3 and a three-element tags array, while
                // pageCount stays 0.
                final ReaderState readerState = new ReaderState();
                readerState.pageIndex = 0;
                readerState.pageCount = 0;
                readerState.headers = new HashMap();
                readerState.params = new HashMap();
                // The generated title is the key in attachmentMap, so every run adds a new entry
                // rather than replacing one.
                readerState.title = NotesHtmlUtils.generateUuid();
                readerState.loader = (ExportCallback) this.second;
                if (strArr != null && strArr.length > 0) {
                    readerState.pageIndex = strArr.length;
                    readerState.pageCount = 0;
                    readerState.tags = new String[readerState.pageIndex];
                    for (int i = 0; i < readerState.pageIndex; i++) {
                        readerState.tags[i] = strArr[i];
                    }
                }
                final WebCollectionTaskManager webCollectionTaskManager = (WebCollectionTaskManager) this.owner;
                // The task is registered even for a null or empty array. In that case tags stays
                // unset and no export, timer or toast follows.
                webCollectionTaskManager.attachmentMap.put(readerState.title, readerState);
                Logger4.log("WebCollectionTaskManager", "taskBeanId = " + readerState.title + ", Task size = " + webCollectionTaskManager.attachmentMap.size());
                if (strArr != null && strArr.length >= 1) {
                    final Context context = (Context) this.third;
                    NoteDao dao = AppDatabase.getInstance(context).noteDao();
                    String ownerUuid = strArr[0];
                    // Only the first uuid is looked up. The flag records whether a note with it
                    // exists and is passed on to the export, and it also gates the upgrade toast
                    // below.
                    if (((NoteDaoImpl) dao).getByUuid(ownerUuid) != null) {
                        webCollectionTaskManager.isOwnerSaved = true;
                    } else {
                        webCollectionTaskManager.isOwnerSaved = false;
                    }
                    WebCollectionTaskManager.exportNoteToNotepad(context, strArr[0], webCollectionTaskManager.isOwnerSaved);
                    // Each run replaces the manager's timer with a new one. TimeoutTask fires once
                    // after 5000 ms with this runner and the reader state.
                    Timer timer = new Timer();
                    webCollectionTaskManager.timer = timer;
                    timer.schedule(new TimeoutTask(2, this, readerState), 5000L);
                    Context appContext = CollectCenterApplication.baseInstance;
                    boolean isPackageExist = ExportUtils.isPackageExist(appContext, "com.hihonor.notepad");
                    boolean isSupportToSaveInCollectCenter = CollectionUtils.isSupportToSaveInCollectCenter(appContext);
                    Logger4.log("WebCollectionTaskManager", "isNotePackageExist :" + isPackageExist + " isNoteSupportSaveInCollectCenter : " + isSupportToSaveInCollectCenter);
                    // Only one toast is shown. A missing notepad package takes priority, and the
                    // upgrade toast needs the package present, the note saved and collect-center
                    // saving unsupported.
                    if (!isPackageExist) {
                        ToastUtils2.showToast(appContext.getString(StringResources2.notepad_uninstall_to_use));
                    } else if (webCollectionTaskManager.isOwnerSaved && !isSupportToSaveInCollectCenter) {
                        ToastUtils2.showToast(appContext.getString(StringResources2.notepad_need_upgrade_to_use));
                    }
                }
                StringBuilder sb = new StringBuilder("Export MultipleHTML Task start, uuids.length = ");
                // A null array is logged as length 0.
                MessageFormats.logInfoAppended("WebCollectionTaskManager", strArr == null ? 0 : strArr.length, sb);
                return;
            case 3:
                Context previewContext = (Context) this.first;
                Intent intent = (Intent) this.second;
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.third;
                // With no entity the preview receives item type -1.
                int itemType = -1;
                if (workSpaceItemEntity != null) {
                    itemType = workSpaceItemEntity.item_type;
                }
                CollectCenterUtils.previewStartPreviewActivity(itemType, previewContext, intent);
                // Reporting happens after the preview activity is started and uses the owner list.
                ReportHelper.reportPreviewAction(previewContext, (ArrayList) this.owner);
                return;
            default:
                // Here second is a CountDownLatch, third an AtomicBoolean and owner a
                // TaskDispatcher.
                final Context loginContext = (Context) this.first;
                // These defaults, false and -2, survive a null cursor, missing columns or any
                // exception.
                boolean loggedIn = false;
                int loginLevel = -2;
                Cursor cursor = null;
                try {
                    cursor = loginContext.getContentResolver().query(Uri.parse("content://com.hihonor.id.api.provider/has_login"), null, null, null, null);
                    if (cursor == null) {
                        AppLogger2.error("SDKAccountManager", "isAccountAlreadyLogin cursor is null.");
                    }
                    // Every row is read, so the last row that has a hasLogin column decides the
                    // result. loginLevel is read only from rows that have hasLogin.
                    while (cursor != null && cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("hasLogin");
                        if (columnIndex == -1) {
                            AppLogger2.infoIf("SDKAccountManager", "isAccountAlreadyLogin index -1", true);
                        } else {
                            // Logged in only when the column holds exactly 1. Any other value,
                            // such as 0 or 2, counts as not logged in.
                            loggedIn = 1 == cursor.getInt(columnIndex);
                            int columnIndex2 = cursor.getColumnIndex("loginLevel");
                            if (columnIndex2 == -1) {
                                AppLogger2.infoIf("SDKAccountManager", "account loginLevel index -1", true);
                            } else {
                                loginLevel = cursor.getInt(columnIndex2);
                                AppLogger2.infoIf("SDKAccountManager", "account loginLevel is" + loginLevel, true);
                            }
                        }
                    }
                } catch (SQLException e) {
                    // Each exception is logged and swallowed, so the latch below is still
                    // released. The finally block closes the cursor on every path.
                    AppLogger2.infoIf("SDKAccountManager", "isAccountAlreadyLogin SQLException.", true);
                } catch (IllegalArgumentException e) {
                    AppLogger2.infoIf("SDKAccountManager", "isAccountAlreadyLogin IllegalArgumentException.", true);
                } catch (SecurityException e) {
                    AppLogger2.infoIf("SDKAccountManager", "isAccountAlreadyLogin SecurityException.", true);
                } catch (Throwable e) {
                    AppLogger2.infoIf("SDKAccountManager", "isAccountAlreadyLogin Throwable.", true);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                ((CountDownLatch) this.second).countDown();
                // When the flag is already set, the result is not delivered to the dispatcher at
                // all.
                if (!((AtomicBoolean) this.third).get()) {
                    TaskDispatcher taskDispatcher = (TaskDispatcher) this.owner;
                    // An Activity receives both values through LoginStateRunnable on the UI
                    // thread. Otherwise only the boolean goes into the dispatcher's target, then
                    // its argument latch is released, and loginLevel is dropped.
                    if (loginContext instanceof Activity) {
                        ((Activity) loginContext).runOnUiThread(new LoginStateRunnable(this, loggedIn, loginLevel));
                    } else {
                        ((AtomicBoolean) taskDispatcher.target).set(loggedIn);
                        ((CountDownLatch) taskDispatcher.argument).countDown();
                    }
                }
                // Logged on every path, including when delivery was skipped.
                AppLogger2.infoIf("SDKAccountManager", "isLogin result ", true);
                return;
        }
    }

    /**
     * Context-first argument order with owner last. It sets the same fields as the owner-first
     * constructor.
     */
    public TaskRunner(Context context, Object second, Object third, Object owner, int type) {
        this.type = type;
        this.first = context;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }
}
