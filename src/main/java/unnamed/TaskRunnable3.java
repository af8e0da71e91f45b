/*
 * Packs many small, unrelated jobs into one Runnable. run switches on the int type fixed at
 * construction and casts payload and extra to whatever that job needs. Each creator must therefore
 * pair a type code with objects of the matching classes, or run throws ClassCastException. The
 * jobs include database cleanup and inserts, content previews, WebView script injection, handing
 * work to a UI thread, guarded thread bodies, item moves, serial queue advancement and summary
 * rendering. Many codes simply return at once.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.CalendarEvent;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/** Runnable whose work is selected by {@code type}. */
public final class TaskRunnable3 implements Runnable {
    public static volatile TaskRunnable3 instance;
    public final int type;
    public Object payload;
    public Object extra;


    public TaskRunnable3(int type, Object extra, Object payload) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
    }


    public TaskRunnable3(Object payload, Object extra, boolean z, int type) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds type 0 with a fresh empty queue as payload and extra left null; running it only logs
     * that the logger is closed.
     */
    public TaskRunnable3() {
        this.type = 0;
        this.payload = new LinkedBlockingQueue();
    }



    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0:
                Log.i("FileLogger", "The log logger is closed.");
                return;
            case 1:
                return;
            case 2: {
                // Shows the entity's text in the fragment's summary body view; as a view update,
                // this must run on the UI thread.
                AiSummaryFragment fragment = (AiSummaryFragment) this.extra;
                fragment.summaryBodyView.setText(((WorkSpaceItemEntity) this.payload).text);
                return;
            }
            case 3:
                return;
            case 4: {
                // Deletes the item set rows for the uuid first, then the mapping rows for the same
                // uuid, using two DAOs from the same database.
                AppDatabase appDatabase = (AppDatabase) this.payload;
                ItemSetDao itemSetDao = (ItemSetDao) appDatabase.getDao4();
                String uuid = (String) this.extra;
                itemSetDao.removeByUuid(uuid);
                ((ItemSetMappingDao) appDatabase.getDao5()).deleteByUuid(uuid);
                return;
            }
            case 5:
                return;
            case 6: {
                WorkSpaceItemRepository repository = EmptyHolder.defaultInstance;
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.payload;
                // getClass() here only forces a NullPointerException when the default repository
                // is null; the insert itself is a static call.
                repository.getClass();
                WorkSpaceItemRepository.insertItem(workSpaceItemEntity);
                Context context = (Context) this.extra;
                Bundle bundle = new Bundle();
                bundle.putBoolean("saveToCollectCenter", true);
                bundle.putString("update_card_uuid", workSpaceItemEntity.item_uuid);
                // Tells the notepad provider that the card was saved. An IllegalArgumentException
                // from this call is logged, and the notify step below still runs.
                try {
                    context.getContentResolver().call("com.hihonor.notepad.provider.collectCenter", "is_save_to_collectCenter", null, bundle);
                } catch (IllegalArgumentException e) {
                    Logger4.error("CommonUtilMethod", "postSaveInfoToNotepad error:" + e);
                }
                CommonUtilMethod.checkInsertDataTypeAndNotify(workSpaceItemEntity);
                return;
            }
            case 7: {
                RichTextNoteHolder richTextViewHolder = (RichTextNoteHolder) this.extra;
                Context context = richTextViewHolder.itemView.getContext();
                NoteRecord noteRecord = richTextViewHolder.mEntity;
                // Passes -1 as the item type when the holder has no entity, then reports the
                // preview with a one-element list holding mEntity.
                CollectCenterUtils.previewStartPreviewActivity(noteRecord == null ? -1 : noteRecord.item_type, context, (Intent) this.payload);
                ArrayList arrayList = new ArrayList();
                arrayList.add(richTextViewHolder.mEntity);
                ReportHelper.reportPreviewAction(richTextViewHolder.itemView.getContext(), arrayList);
                return;
            }
            case 8: {
                CustomWebViewClient customWebViewClient = (CustomWebViewClient) this.extra;

                // Sends every pending script in one pass without waiting for results, rereading
                // the list size on each step. Each callback gets this runnable, the script, the
                // WebView and next, the index after the current one. With two scripts, index 0
                // goes with next 1 and index 1 with next 2; then i is 2 and the loop returns.
                while (true) {
                    int next = i + 1;

                    if (i < customWebViewClient.pendingUrls.size()) {
                        WebView webView = (WebView) this.payload;
                        Log.i("CustomWebViewClient", "view.evaluateJavascript view.hashCode:" + webView.hashCode());
                        String script = (String) customWebViewClient.pendingUrls.get(i);

                        webView.evaluateJavascript(script, new EvaluateCallback(this, script, webView, next));
                        i = next;
                    } else {
                        return;
                    }
                }
            }
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12: {
                FullScreenTask fullScreenTask = (FullScreenTask) this.payload;
                // Wraps the task in a type 14 DispatchRunnable3 and hands it to the activity's UI
                // thread, so this case may itself run on any thread.
                DispatchRunnable3 dispatchRunnable = new DispatchRunnable3(14, this, fullScreenTask);
                ((FullScreenWindowActivity) this.extra).runOnUiThread(dispatchRunnable);
                return;
            }
            case 13: {
                GlideThreadFactory namedThreadFactory = (GlideThreadFactory) this.extra;
                // For daemon factories, any network access on this worker thread now kills the
                // process, because penaltyDeath applies to the detectNetwork violation.
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the wrapped task is caught, so it never leaves run. It is
                // logged only when the GlideExecutor tag is loggable at level 6 (Log.ERROR), and
                // policy.getClass() serves only as a null check on the policy.
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    namedThreadFactory.policy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            }
            case 14:
                return;
            case 15: {
                Context context = ((WebpageRequestCallback) this.extra).context;
                WorkSpaceItemEntity data = (WorkSpaceItemEntity) this.payload;
                // An empty or null path is only logged; TextUtils.isEmpty treats both the same.
                if (TextUtils.isEmpty(data.path)) {
                    Logger4.info("Utils", "previewWebpageHtml uri or path is invalid.");
                } else {
                    // Map the desktop attachment path onto the local attachment cache of the source device
                    String filePath = data.path.replace("C:\\Users\\Administrator",
                            "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(data.device_udid))
                            .replace("\\", "/");
                    // For a path of C:\Users\Administrator\Desktop\a.html, the prefix becomes the
                    // attachment cache directory for the source device, and every backslash then
                    // turns into a slash, ending in /Desktop/a.html. Paths without that prefix
                    // only get their slashes converted.
                    File file = new File(filePath);
                    // Missing or zero-length files are not opened, only logged.
                    if (file.exists() && file.length() > 0L) {
                        Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
                        Logger4.debug("Utils", "filePath: " + filePath + ", uriString: " + uri.toString());
                        ArrayList list = new ArrayList();
                        list.add(data);
                        // The open action is reported before the check for an app that can show
                        // HTML, so it is recorded even when the toast path is taken.
                        ReportHelper.reportUserElementActionWithFrom(list, 16, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "text/html");
                        // The read grant lets the viewer app open the content URI that
                        // FileProvider produced.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that
                        // accept implicit intents count; if there are none, a short toast says the
                        // preview is not supported.
                        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                            CollectCenterUtils.previewStartPreviewActivity(data.item_type, context, intent);
                            ReportHelper.reportPreviewAction(context, list);
                        } else {
                            Logger4.info("Utils", "previewWebpageHtml mimeType cannot open.");
                            Toast.makeText(CollectCenterApplication.baseInstance.getApplicationContext(),
                                    context.getString(StringResources2.toast_preview_not_support), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Logger4.info("Utils", "previewWebpageHtml file is null.");
                    }
                }
                return;
            }
            case 16: {
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                HashSet hashSet = (HashSet) this.payload;
                // Reparents every uuid in the set, and for title "2" also updates their item type.
                // The search index parent update and decreaseFolderCount follow; for example,
                // three moved items lead to decreaseFolderCount(3, title).
                workSpaceItemDaoImpl.moveItemsToParent("", hashSet);
                MoveTargetAdapter moveTargetAdapter = (MoveTargetAdapter) this.extra;
                if ("2".equals(moveTargetAdapter.title)) {
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).updateItemTypeByUuids(hashSet);
                }
                CollectCenterApplication.baseInstance.updateParentForSearch(hashSet);
                AppUtils4.decreaseFolderCount(hashSet.size(), moveTargetAdapter.title);
                return;
            }
            case 17:
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            case 21:
                return;
            case 22:
                return;
            case 23:
                return;
            case 24:
                return;
            case 25:
                return;
            case 26:
                // The finally block schedules the next queued task under the executor lock even
                // when this one throws, so a failure still advances the serial queue; the
                // exception then propagates out of run.
                try {
                    ((Runnable) this.extra).run();
                } finally {
                    synchronized (((SerialExecutor) this.payload).lock) {
                        ((SerialExecutor) this.payload).scheduleNext();
                    }
                }
                return;
            case 27:
                return;
            case 28:
                return;
            default: {
                // Handles every unlisted code. It marks the summary status and swaps the plain
                // body view for the recycler view. It renders payload as markdown only when the
                // parser's recycler view, adapter and markwon and the text are all present. Any
                // single missing part logs the same message, while a null parser is skipped
                // without a log.
                SummaryPreviewFragment summaryPreviewFragment = (SummaryPreviewFragment) this.extra;
                summaryPreviewFragment.notifySummaryStatus(true);
                summaryPreviewFragment.summaryBody.setVisibility(View.GONE);
                summaryPreviewFragment.summaryRecyclerView.setVisibility(View.VISIBLE);
                MarkdownParser markdownParser = summaryPreviewFragment.markdownRenderer;
                if (markdownParser != null) {
                    if (markdownParser.recyclerView != null) {
                        if (markdownParser.adapter != null) {
                            if (markdownParser.markwon != null) {
                                String markdown = (String) this.payload;
                                if (markdown != null) {
                                    markdownParser.adapter.setMarkdown(markdownParser.markwon, markdown);
                                    markdownParser.adapter.notifyDataSetChanged();
                                } else {
                                    Logger4.error("MarkdownParser", "streamMarkwon not init");
                                }
                            } else {
                                Logger4.error("MarkdownParser", "streamMarkwon not init");
                            }
                        } else {
                            Logger4.error("MarkdownParser", "streamMarkwon not init");
                        }
                    } else {
                        Logger4.error("MarkdownParser", "streamMarkwon not init");
                    }
                }
                // These display steps run whether or not rendering happened. A positive measured
                // height is posted on the summary_smooth_to_bottom event, and zero or less posts
                // nothing.
                summaryPreviewFragment.postSummaryDisplay();
                int updateMeasuredHeight = summaryPreviewFragment.updateMeasuredHeight();
                if (updateMeasuredHeight > 0) {
                    EventBus.event("summary_smooth_to_bottom").post(updateMeasuredHeight);
                }
                return;
            }
        }
    }
}
