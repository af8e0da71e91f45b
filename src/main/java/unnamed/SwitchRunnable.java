/*
 * Runs one of several small tasks on a single target object, with the task picked by the integer
 * kind given at construction. The target's type depends on kind: a HashSet for 6, a ViewGroup for
 * 12, a card preference adapter for 14, a SendMessageToBrainTask for 16 and a Bundle for 19. Kind
 * 19 holds most of the logic. It routes a file-save callback bundle to the
 * WebCollectionTaskManager singleton, either to a queued single-file callback or to a multi-file
 * export task that it advances one note at a time.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnCardPreferenceGroupAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class SwitchRunnable implements Runnable {
    // Selects which task run() performs on the target.
    public final int kind;

    public final Object target;

    /**
     * Arguments arrive as (target, kind) and are stored in the reverse order. A target that
     * doesn't match its kind's expected type fails with ClassCastException only when run()
     * executes.
     */
    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public String toString() {
        // Only kind 16 gets a readable name, the same one run() gives the thread; other kinds fall
        // back to Object's default string.
        switch (this.kind) {
            case 16:
                return "BrainMessageSender";
            default:
                return super.toString();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 6:
                AppUtils4.deleteItems((HashSet) this.target);
                return;
            case 12:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 14:
                ((HnCardPreferenceGroupAdapter) this.target).updatePreferences();
                return;
            case 16:
                // The name is set before delegating and is not restored afterwards, so it stays on
                // whichever thread executed this runnable.
                Thread currentThread = Thread.currentThread();
                currentThread.setName("BrainMessageSender");
                ((SendMessageToBrainTask) this.target).run();
                return;
            case 19: {
                WebCollectionTaskManager webCollectionTaskManager = WebCollectionTaskManager.getInstance();
                Bundle bundle = (Bundle) this.target;
                // A null bundle is logged and dropped, so no callback on either path is notified.
                if (bundle == null) {
                    Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, extras is null");
                    return;
                }
                String string = bundle.getString("note_uuid");
                HashMap cacheFiles = webCollectionTaskManager.cacheFiles;
                // A uuid with a queued callback list in cacheFiles takes the single-file path
                // further down; any other uuid is treated as part of a multi-file export.
                if (!cacheFiles.containsKey(string)) {
                    Logger4.info("WebCollectionTaskManager", "handleFileSaveCallBack is not single file");
                    Logger4.info("WebCollectionTaskManager", "handleFileSaveCallBack");
                    String noteUuid = bundle.getString("note_uuid");
                    ConcurrentHashMap tasks = webCollectionTaskManager.attachmentMap;
                    ReaderState taskBean = null;
                    // Scans every task for one whose headers map already holds this uuid as a key.
                    // taskBean is reset to null after each miss, so after the loop it is non-null
                    // only if the loop broke on a match.
                    for (String key : (Set<String>) tasks.keySet()) {
                        taskBean = (ReaderState) tasks.get(key);
                        if (taskBean == null) {
                            continue;
                        }
                        HashMap taskUris = taskBean.headers;
                        if (taskUris != null && taskUris.containsKey(noteUuid)) {
                            break;
                        }
                        taskBean = null;
                    }
                    if (taskBean == null) {
                        Logger4.warn("WebCollectionTaskManager", "handleMultipleFileSaveCallBack:taskBean is null");
                        return;
                    }
                    // Any matched callback, whether successful or not, cancels the manager's
                    // shared timer and clears the field.
                    Timer timer = webCollectionTaskManager.timer;
                    if (timer != null) {
                        timer.cancel();
                        webCollectionTaskManager.timer = null;
                    }
                    boolean isSuccess = bundle.getBoolean("is_save_success");
                    MiscUtils2.logBoolean("isSuccess : ", "WebCollectionTaskManager", isSuccess);
                    ExportCallback callback = taskBean.loader;
                    String[] noteUuids = taskBean.tags;
                    // On failure the whole batch, every uuid in tags, is reported failed, and the
                    // task is left in attachmentMap.
                    if (!isSuccess) {
                        callback.getHtmlFailed(noteUuids);
                        Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, isSuccess = false");
                        return;
                    }
                    String taskId = taskBean.title;
                    Logger4.info("WebCollectionTaskManager", "taskBean = " + taskId + ", isSuccess : " + isSuccess);
                    String uriString = bundle.getString("html_uri");
                    LogHelper.logInfoPair("uriString : ", uriString, "WebCollectionTaskManager");
                    if (uriString == null) {
                        callback.getHtmlFailed(noteUuids);
                        Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, uriString is null");
                        return;
                    }
                    Uri uri = Uri.parse(uriString);
                    // resolveFilePaths yields the saved file's name at index 0 and its uri as a
                    // string at index 1.
                    String[] fileInfo = webCollectionTaskManager.resolveFilePaths(CollectCenterApplication.instance.getApplicationContext(), uri, noteUuid);
                    String fileName = fileInfo[0];
                    Uri fileUri = Uri.parse(fileInfo[1]);
                    HashMap uriMap = taskBean.headers;
                    // pageIndex holds the number of files the task expects, and pageCount counts
                    // the ones saved so far. With pageIndex 3, for example, the third successful
                    // callback brings pageCount to 3 and sets isFinish.
                    int totalNum = taskBean.pageIndex;
                    boolean isFinish;
                    if (noteUuid != null && fileUri != null) {
                        uriMap.put(noteUuid, fileUri);
                        taskBean.pageCount++;
                        StringBuilder builder = CollectPreferenceLogger.startBuilder(totalNum, "TotalNum = ", ", finishNum = ");
                        LogUtils.appendAndLog("ExportMultipleHTMLTaskBean", taskBean.pageCount, builder);
                        isFinish = totalNum == taskBean.pageCount;
                    } else {
                        isFinish = false;
                    }
                    HashMap fileNames = taskBean.params;
                    // The name is stored even while the batch is unfinished, so fileNames
                    // accumulates across callbacks; an empty name or uuid is skipped.
                    if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(noteUuid)) {
                        fileNames.put(noteUuid, fileName);
                    }
                    if (isFinish) {
                        // Uris are gathered in the order of tags, not the order the callbacks
                        // arrived. The attachmentMap entry keyed by the bean's title is then
                        // removed.
                        Uri[] uris = new Uri[totalNum];
                        for (int index = 0; index < totalNum; index++) {
                            uris[index] = (Uri) uriMap.get(noteUuids[index]);
                        }
                        callback.getHtmlSuccess(noteUuids, uris, fileNames, webCollectionTaskManager.isOwnerSaved);
                        tasks.remove(taskId);
                        return;
                    }
                    StringBuilder runningBuilder = new StringBuilder("isFinish is false. task is running id = ");
                    LogUtils.appendAndLog("WebCollectionTaskManager", taskBean.pageCount, runningBuilder);
                    // Exports run one at a time: each unfinished callback starts the export of
                    // tags[pageCount], the next note in line. The length check keeps that index in
                    // range. With three tags and pageCount 1, tags[1] is exported, and once
                    // pageCount reaches the length no further export starts.
                    if (noteUuids != null && noteUuids.length >= taskBean.pageCount + 1) {
                        NoteDao noteDao = AppDatabase.getInstance(CollectCenterApplication.instance).noteDao();
                        String nextUuid = noteUuids[taskBean.pageCount];
                        // The flag is true only when the next note already exists in the local
                        // database. It lives on the manager, so it is passed to this export and
                        // read again when getHtmlSuccess finally fires.
                        if (((NoteDaoImpl) noteDao).getByUuid(nextUuid) != null) {
                            webCollectionTaskManager.isOwnerSaved = true;
                        } else {
                            webCollectionTaskManager.isOwnerSaved = false;
                        }
                        CollectPreferenceLogger.appendAndLog("WebCollectionTaskManager", new StringBuilder("mIsOwnerSaved: "), webCollectionTaskManager.isOwnerSaved);
                        WebCollectionTaskManager.exportNoteToNotepad(CollectCenterApplication.instance.getApplicationContext(), noteUuids[taskBean.pageCount], webCollectionTaskManager.isOwnerSaved);
                    }
                    return;
                }
                List list = (List) cacheFiles.get(string);
                if (list.size() == 0) {
                    Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, webFileSaveCallbacks.length is 0");
                    return;
                }
                ExportCallback exportCallback = list.size() == 1 ? (ExportCallback) list.get(0) : (ExportCallback) list.get(0);
                // Callbacks for one uuid are consumed in order, head first. The key is removed
                // once its last callback is used, so a later save for that uuid falls to the
                // multi-file path.
                if (list.size() == 1) {
                    cacheFiles.remove(string);
                } else {
                    list.remove(0);
                    cacheFiles.put(string, list);
                }
                // The entry is already taken off the list here, so a null callback is simply
                // discarded.
                if (exportCallback == null) {
                    Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, webFileSaveCallback is null");
                    return;
                }
                boolean isSaveSuccess = bundle.getBoolean("is_save_success");
                String string2 = bundle.getString("html_uri");
                // The uri is checked before the success flag, so a missing uri reports failure
                // even when is_save_success is true.
                if (string2 == null) {
                    exportCallback.getHtmlFailed(string);
                    Logger4.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, uriString is null");
                    return;
                }
                Uri savedUri = Uri.parse(string2);
                String[] savedInfo = webCollectionTaskManager.resolveFilePaths(CollectCenterApplication.instance.getApplicationContext(), savedUri, string);
                String savedName = savedInfo[0];
                Uri savedFileUri = Uri.parse(savedInfo[1]);
                if (isSaveSuccess) {
                    exportCallback.getHtmlSuccess(string, savedFileUri, savedName, webCollectionTaskManager.isOwnerSaved);
                } else {
                    exportCallback.getHtmlFailed(string);
                }
                return;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 17:
            case 18:
            case 20:
            default:
                // Library internals (Glide, androidx, material, rx, WorkManager, account SDK), in
                // SwitchRunnableLibraryCopies; no caller constructs these kinds.
                return;
        }
    }
}
