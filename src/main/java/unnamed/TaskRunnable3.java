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
    /**
     * Shared reference kept volatile so a write from one thread is seen by others without locking.
     */
    public static volatile TaskRunnable3 instance;
    public final int type;
    public Object payload;
    public Object extra;


    /**
     * Stores extra before payload; the other two-object constructor takes payload first, so
     * argument order differs between them.
     */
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
     * Type 0: running this only logs that the file logger is closed.
     */
    public TaskRunnable3() {
        this.type = 0;
        this.payload = new LinkedBlockingQueue();
    }

    /**
     * Type 19: run enqueues the serializable on the observable's channel.
     */
    public TaskRunnable3(ObservableValue observableValue, Serializable serializable) {
        this.type = 19;
        this.extra = observableValue;
        this.payload = serializable;
    }

    /**
     * Type 9: run applies the rect as the bounds of the view.
     */
    public TaskRunnable3(TransitionBase transitionBase, View view, Rect rect) {
        this.type = 9;
        this.payload = view;
        this.extra = rect;
    }

    /**
     * Each case casts payload and extra to the types it expects, so a task built with the wrong
     * pairing fails with ClassCastException when run. Types not listed fall through to the summary
     * preview rendering in default.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0:
                Log.i("FileLogger", "The log logger is closed.");
                return;
            case 1: {
                DisposableRequest disposableRequest = (DisposableRequest) this.payload;
                ReferenceDisposable referenceDisposable = disposableRequest.direct;
                Disposable disposable = ((CollectListener) this.extra).createDisposable(disposableRequest);
                // Throws NullPointerException if the request has no direct reference, before
                // anything is disposed.
                referenceDisposable.getClass();
                DisposableHelper.dispose(referenceDisposable, disposable);
                return;
            }
            case 2: {
                AiSummaryFragment fragment = (AiSummaryFragment) this.extra;
                fragment.summaryBodyView.setText(((WorkSpaceItemEntity) this.payload).text);
                return;
            }
            case 3: {
                FontRetrievalBase fontCallback = ((FontCallbackHolder) (FontRequestHolder) this.payload).callback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.extra);
                }
                return;
            }
            case 4: {
                // Item set rows are deleted before their mapping rows, both by the same uuid.
                AppDatabase appDatabase = (AppDatabase) this.payload;
                ItemSetDao itemSetDao = (ItemSetDao) appDatabase.getDao4();
                String uuid = (String) this.extra;
                itemSetDao.deleteByUuid(uuid);
                ((ItemSetMappingDao) appDatabase.getDao5()).deleteByUuid(uuid);
                return;
            }
            case 5: {
                String s = (String) this.payload;
                // This exact text marks a failed summary and shows the empty state; any other
                // string, including an empty one, is treated as the summary.
                boolean invalid = TextUtils.equals(s, "invalid param");
                SummaryHolder summaryHolder = (SummaryHolder) this.extra;
                if (invalid) {
                    CollectionDetailFragment fragment = summaryHolder.fragment;
                    fragment.aiSummary = "";
                    fragment.showEmptyState();
                } else {
                    CollectionDetailFragment fragment2 = summaryHolder.fragment;
                    fragment2.summaryState = 2;
                    fragment2.aiSummary = s;
                    ListAdapter2 fullScreenCollectAdapter = fragment2.adapter;
                    if (fullScreenCollectAdapter != null) {
                        fullScreenCollectAdapter.summaryState = 2;
                        fullScreenCollectAdapter.summaryText = s;
                        // The summary is row 0 of the adapter, so only that row is redrawn.
                        fullScreenCollectAdapter.notifyItemChanged(0);
                    }
                    CollectionDetailFragment.updateSummaryView(summaryHolder.fragment);
                }
                return;
            }
            case 6: {
                WorkSpaceItemRepository repository = EmptyHolder.defaultInstance;
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.payload;
                repository.getClass();
                WorkSpaceItemRepository.insertItem(workSpaceItemEntity);
                Context context = (Context) this.extra;
                Bundle bundle = new Bundle();
                bundle.putBoolean("saveToCollectCenter", true);
                bundle.putString("update_card_uuid", workSpaceItemEntity.item_uuid);
                // The save is already stored locally; a failed notify to the notepad provider is
                // only logged, and the type check below still runs.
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
                // A holder without an item passes -1 as the item type.
                CollectCenterUtils.previewStartPreviewActivity(noteRecord == null ? -1 : noteRecord.item_type, context, (Intent) this.payload);
                ArrayList arrayList = new ArrayList();
                arrayList.add(richTextViewHolder.mEntity);
                ReportHelper.reportPreviewAction(richTextViewHolder.itemView.getContext(), arrayList);
                return;
            }
            case 8: {
                CustomWebViewClient customWebViewClient = (CustomWebViewClient) this.extra;

                // Runs every pending script in list order and gives each callback the index after
                // its own, e.g. the script at 0 gets 1.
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
            case 9: {
                View view = (View) this.payload;
                TransitionBase.applyBounds((Rect) this.extra, view);
                return;
            }
            case 10: {
                CollectItemHelper logger = CollectItemHelper.getInstance();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec workSpec = (WorkSpec) this.payload;
                logger.logDebug(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkTracker) this.extra).scheduler.schedule(workSpec);
                return;
            }
            case 11: {
                DispatchHolder dispatchHolder = (DispatchHolder) this.extra;
                dispatchHolder.scheduler.getClass();
                throw null;
            }
            case 12: {
                FullScreenTask fullScreenTask = (FullScreenTask) this.payload;
                DispatchRunnable3 dispatchRunnable = new DispatchRunnable3(14, this, fullScreenTask);
                ((FullScreenWindowActivity) this.extra).runOnUiThread(dispatchRunnable);
                return;
            }
            case 13: {
                NamedThreadFactory4 namedThreadFactory = (NamedThreadFactory4) this.extra;
                // Daemon threads crash on any network access, because of the penalty-death policy.
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the task are caught so the worker thread survives; they are
                // logged only when ERROR logging is enabled.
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
                ((ResultHandler) this.payload).handle((ResultPayload) this.extra, UnitValue2.INSTANCE);
                return;
            case 15: {
                Context context = ((WebpageRequestCallback) this.extra).context;
                WorkSpaceItemEntity data = (WorkSpaceItemEntity) this.payload;
                // An empty path ends the preview with a log line only.
                if (TextUtils.isEmpty(data.path)) {
                    Logger4.info("Utils", "previewWebpageHtml uri or path is invalid.");
                } else {
                    // Map the desktop attachment path onto the local attachment cache of the source device
                    String filePath = data.path.replace("C:\\Users\\Administrator",
                            "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DeviceIdUtil.toFolderName(data.device_udid))
                            .replace("\\", "/");
                    File file = new File(filePath);
                    // A missing or zero-length file is not opened.
                    if (file.exists() && file.length() > 0L) {
                        Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
                        Logger4.debug("Utils", "filePath: " + filePath + ", uriString: " + uri.toString());
                        ArrayList list = new ArrayList();
                        list.add(data);
                        ReportHelper.reportUserElementActionWithFrom(list, 16, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "text/html");
                        // Flag 1 grants the viewer read access to the content uri.
                        intent.addFlags(1);
                        // 65536 limits the query to activities matching the default category;
                        // without a match a toast is shown instead.
                        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                            CollectCenterUtils.previewStartPreviewActivity(data.item_type, context, intent);
                            ReportHelper.reportPreviewAction(context, list);
                        } else {
                            Logger4.info("Utils", "previewWebpageHtml mimeType cannot open.");
                            Toast.makeText(CollectCenterApplication.baseInstance.getApplicationContext(),
                                    context.getString(StringResources2.toast_preview_not_support), 0).show();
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
                workSpaceItemDaoImpl.moveItemsToParent("", hashSet);
                MoveTargetAdapter moveTargetAdapter = (MoveTargetAdapter) this.extra;
                // The item type is updated only when the adapter title is "2".
                if ("2".equals(moveTargetAdapter.title)) {
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).updateItemTypeByUuids(hashSet);
                }
                CollectCenterApplication.baseInstance.updateParentForSearch(hashSet);
                // The folder count drops by the number of moved items.
                AppUtils4.decreaseFolderCount(hashSet.size(), moveTargetAdapter.title);
                return;
            }
            case 17:
                // Run queued tasks, handing the worker back to the dispatcher after 16 for fairness
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        CoroutineExceptionUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    TaskChain taskChain = (TaskChain) this.extra;
                    Runnable poll = taskChain.next();
                    if (poll == null) {
                        return;
                    }
                    // This runnable is reused for the next task instead of allocating one per
                    // task.
                    this.payload = poll;
                    i++;
                    // After 16 tasks the 17th stays in payload and this runnable is reposted, so
                    // other work on the dispatcher can run.
                    if (i >= 16) {
                        Dispatcher dispatcher = taskChain.handler;
                        dispatcher.getClass();
                        dispatcher.post(taskChain, this);
                        return;
                    }
                }
            case 18: {
                Object value = this.payload;
                ((MainThreadDispatcher) this.extra).queue.enqueue(value);
                return;
            }
            case 19: {
                Serializable serializable = (Serializable) this.payload;
                ObservableValue observableValue = (ObservableValue) this.extra;
                observableValue.channel.enqueue(serializable);
                return;
            }
            case 20: {
                ErrorHolder errorHolder = (ErrorHolder) this.extra;
                // The disposable is disposed even if onError throws.
                try {
                    errorHolder.observer.onError((Throwable) this.payload);
                } finally {
                    errorHolder.disposable.dispose();
                }
                return;
            }
            case 21:
                ((ErrorHolder) this.extra).observer.onNext(this.payload);
                return;
            case 22: {
                MapFunction mapFunction = (MapFunction) this.extra;
                MappedValue mappedValue = (MappedValue) this.payload;
                ((MappedValueEmitter) mapFunction.function).emit(mappedValue);
                return;
            }
            case 23: {
                // Event ids are collected first so each schedule can be checked with one set
                // lookup.
                HashSet eventIds = new HashSet();
                Set<CalendarEvent> set = (Set) this.payload;
                for (CalendarEvent event : set) {
                    eventIds.add(event.get_id());
                }
                AddScheduleDelegate addScheduleDelegate = ((RecommendFragment) this.extra).delegate;
                // Without calendar permission this only requests it; no schedule is updated on
                // this run.
                if (!addScheduleDelegate.host.hasCalendarPermission()) {
                    Logger4.debug("AddScheduleDelegate", "Requesting calendar permissions");
                    addScheduleDelegate.host.requestCalendarPermission();
                } else {
                    CalendarPermissionHelper calendarPermissionHelper = addScheduleDelegate.host;
                    if (calendarPermissionHelper == null || calendarPermissionHelper.getCallback() == null) {
                        Logger4.info("AddScheduleDelegate", "updateScheduleView callback is null");
                        return;
                    }
                    List schedules = addScheduleDelegate.host.getSchedules();
                    if (schedules == null || schedules.isEmpty()) {
                        Logger4.info("AddScheduleDelegate", "updateScheduleView schedules is null or schedules is empty");
                    } else {
                        for (int index = 0; index < schedules.size(); index++) {
                            ScheduleBean.DataBean dataBean = (ScheduleBean.DataBean) schedules.get(index);
                            // Entries with no title, no formatted time or a zero timestamp are
                            // left unchanged.
                            if (!TextUtils.isEmpty(dataBean.getEventTitle()) && !TextUtils.isEmpty(dataBean.getFormattedTime()) && dataBean.getTimestampMillis() != 0) {
                                String calendarUri = dataBean.getCalendarUri();
                                // A schedule without a calendar uri gets id -1.
                                long parseId = TextUtils.isEmpty(calendarUri) ? -1 : ContentUris.parseId(Uri.parse(calendarUri));
                                String eventId = String.valueOf(parseId);
                                // Matching schedules take start time, title and location from the
                                // calendar event; the rest are marked as not inserted.
                                if (eventIds.contains(eventId)) {
                                    for (CalendarEvent calendarEvent : set) {
                                        if (eventId.equals(calendarEvent.get_id())) {
                                            dataBean.setTimestampMillis(calendarEvent.getDtStart());
                                            dataBean.setFormattedTime(AppUtils4.formatDateWithPattern(calendarEvent.getDtStart(), DatePattern.yyyy_M_d_HH_mm.pattern()));
                                            dataBean.setEventTitle(calendarEvent.getTitle());
                                            dataBean.setLocation(calendarEvent.getEventLocation());
                                        }
                                    }
                                } else {
                                    dataBean.setHasInsertCalendar(false);
                                }
                            }
                        }
                        // Refresh is posted only when at least one schedule was present.
                        TaskExecutor.getInstance().execute(new DispatchRunnable6(3, addScheduleDelegate));
                    }
                }
                return;
            }
            case 24:
                ((ResultFunction) this.payload).accept(this.extra);
                return;
            case 25:
                ((ResultHandler) this.extra).handle((ResultPayload2) this.payload, UnitValue2.INSTANCE);
                return;
            case 26:
                // The next queued task is scheduled under the executor lock even if this one
                // throws, so the queue keeps draining.
                try {
                    ((Runnable) this.extra).run();
                } finally {
                    synchronized (((SerialExecutor) this.payload).lock) {
                        ((SerialExecutor) this.payload).scheduleNext();
                    }
                }
                return;
            case 27: {
                androidx.fragment.app.d controller = (androidx.fragment.app.d) this.extra;
                ArrayList pending = controller.b;
                androidx.fragment.app.w operation = (androidx.fragment.app.w) this.payload;
                // The operation is removed from both lists.
                pending.remove(operation);
                controller.c.remove(operation);
                return;
            }
            case 28: {
                BaseStatReporter baseStatReporter = (BaseStatReporter) this.extra;
                String eventType = (String) this.payload;
                // Locks the reporter so two queries for it cannot report the same rows twice.
                synchronized (baseStatReporter) {
                    if (baseStatReporter.analyticsInstance != null) {
                        try {
                            // Locale.ENGLISH keeps the date digits ASCII whatever the device
                            // locale.
                            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                            ArrayList statInfos = ((StatInfoDaoImpl) baseStatReporter.statDao).findNotOnDateForEvent(date, eventType);
                            if (!statInfos.isEmpty()) {
                                // Rows are updated only after reporting succeeds; an exception
                                // skips the update and is logged at level 5.
                                baseStatReporter.reportEvents(BaseStatReporter.buildEventList(eventType, statInfos));
                                ((StatInfoDaoImpl) baseStatReporter.statDao).updateAll(statInfos);
                            }
                        } catch (Exception e) {
                            String message = "[queryAndSubmit] " + e.getMessage();
                            StatLogger.INSTANCE.log(null, 5, "StatReporter", message);
                        }
                    }
                }
                return;
            }
            default: {
                SummaryPreviewFragment summaryPreviewFragment = (SummaryPreviewFragment) this.extra;
                summaryPreviewFragment.notifySummaryStatus(true);
                summaryPreviewFragment.summaryBody.setVisibility(8);
                summaryPreviewFragment.summaryRecyclerView.setVisibility(0);
                MarkdownParser markdownParser = summaryPreviewFragment.markdownRenderer;
                // Markdown is rendered only when the parser, its view, adapter and markwon are all
                // set and the text is not null.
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
                summaryPreviewFragment.postSummaryDisplay();
                int updateMeasuredHeight = summaryPreviewFragment.updateMeasuredHeight();
                // Scrolls to the bottom only for a positive measured height.
                if (updateMeasuredHeight > 0) {
                    EventBus.event("summary_smooth_to_bottom").post(updateMeasuredHeight);
                }
                return;
            }
        }
    }
}
