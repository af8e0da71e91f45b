/*
 * Runs one of many unrelated small jobs, chosen by the integer taskId, on whatever thread the
 * instance is handed to. A caller picks a constructor, stores the task id and up to three untyped
 * arguments, and later run() switches on taskId. Each case casts target, secondArg and thirdArg to
 * the types it needs and then works on or delegates to them. Arguments of the wrong type for the
 * chosen id fail with ClassCastException only when run() executes. Some ids feed others: the
 * default branch builds task 26 image loads, and task 12 reads a ScrollRestoreListener of the kind
 * task 11 registers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.google.gson.JsonObject;
import com.hihonor.aiso.ui.localsearch.logic.usecase.UseCase;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.AttachStatus;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.export.viewholder.ShareExportMemoryHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportPictureHolder;
import com.hihonor.collectcenter.export.viewholder.SortPictureHolder;
import com.hihonor.collectcenter.magicservice.function.NLUFunctionManager;
import com.hihonor.collectcenter.ota.YoYoMemoryUpgradeActivity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.SafeStaggeredGridLayoutManager;
import com.hihonor.collectcenter.view.common.PrivacyChangeDetailActivity;
import com.hihonor.collectcenter.view.common.SmartTextView;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.webview.BaseWebView;
import com.hihonor.framework.common.Logger;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intelligent.asr.impl.SpeechOfflineRecognizerImpl;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.VoiceAccessAuthType;
import com.hihonor.voiceaccess.VoiceAccessService;
import com.hihonor.voiceaccess.auth.VoiceAccessAuthCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Final Runnable whose behaviour depends entirely on taskId. All four fields are set once in a
 * constructor and never change, so one instance can be posted or run more than once with the same
 * arguments.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the case in run(). Ids 0 to 26 each have their own branch, and any other value,
     * negative ones included, runs the default icon-loading branch.
     */
    public final int taskId;
    /**
     * First argument. Its type depends on taskId: a fragment, holder, adapter, loader, callback,
     * list or URL string.
     */
    public final Object target;
    /**
     * Second argument, cast per task. It is often a string, context, view or callback the target
     * works with.
     */
    public final Object secondArg;
    /**
     * Third argument, cast per task. For the two fixed-id constructors it holds the AppDatabase.
     */
    public final Object thirdArg;

    /**
     * Fixed to task 21, bulk deletion of items. The database goes into thirdArg and the context
     * into secondArg to match the casts in case 21.
     */
    public MultiTaskRunnable(AppDatabase database, ArrayList items, Context context) {
        this.taskId = 21;
        this.thirdArg = database;
        this.target = items;
        this.secondArg = context;
    }

    /**
     * Fixed to task 24, saving a note's auto summary. The provider is kept as target, but case 24
     * reads only the extras and the database.
     */
    public MultiTaskRunnable(WebCollectionProvider provider, AppDatabase database, Bundle extras) {
        this.taskId = 24;
        this.target = provider;
        this.thirdArg = database;
        this.secondArg = extras;
    }

    /**
     * General form. The caller must pair taskId with arguments of the types that case casts to.
     */
    public MultiTaskRunnable(Object target, Object secondArg, Object thirdArg, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // Wraps the JSON payload, request and database in a ScheduleInfoHandler and passes
                // it to the NLU function lookup. Any further work happens inside that handler.
                NLUFunctionManager.getInstance().getNluFunction(new ScheduleInfoHandler((JsonObject) target, (CollectHttpRequest) secondArg, (AppDatabase) thirdArg));
                break;
            case 1:
                IHandleSyncedDataHelper.runAttachToDevice((IHandleSyncedDataHelper) target, (DeviceInfo) secondArg, (AttachStatus) thirdArg);
                break;
            case 2:
                IHandleSyncedDataHelper.runHandleSessionStatusSingleWith((IHandleSyncedDataHelper) target, (String) secondArg, (String) thirdArg);
                break;
            case 3:
                String host = (String) thirdArg;
                ((AnalyticsReporter) target).getClass();
                // The list is both the input and the output. It is refilled in place with the
                // ranked order, so the caller's reference sees the result too.
                ArrayList<String> ips = (ArrayList) secondArg;
                // One thread per IP, so every candidate is tried at once. ips must be non-empty,
                // because newFixedThreadPool throws IllegalArgumentException for a size of zero.
                ExecutorService executorService = Executors.newFixedThreadPool(ips.size());
                try {
                    // invokeAll blocks until every task has finished, so every future.get() below
                    // returns without waiting.
                    List<Future<IpRaceResult>> futures = executorService.invokeAll(AnalyticsReporter.toEventList(ips));
                    ArrayList<IpRaceResult> list = new ArrayList();

                    for (Future<IpRaceResult> future : futures) {
                        // A task that threw makes get() throw ExecutionException. That happens
                        // before ips.clear(), so a failed race leaves both the list and the DNS
                        // cache unchanged.
                        IpRaceResult result = future.get();
                        list.add(result);
                    }

                    // Orders the results by IpRaceResult's natural ordering. The cache is then
                    // rewritten in that order.
                    Collections.sort(list);
                    ips.clear();

                    for (IpRaceResult result : list) {
                        ips.add(result.ip);
                    }

                    NetworkLog.logDebug("IPRace", "IP race done. update cache.");
                    DnsDao.instance.updateIps(host, ips);
                } catch (ExecutionException error) {
                    String message = "getBestIp: " + error.getMessage();
                    HttpDnsLog.LOGGER.printLog(error, 5, "IPRace", message);
                } catch (InterruptedException error) {
                    String message = "getBestIp: " + error.getMessage();
                    HttpDnsLog.LOGGER.printLog(error, 5, "IPRace", message);
                } finally {
                    // Runs on success and on both failure paths, so the pool's threads are always
                    // released.
                    executorService.shutdown();
                }
                break;
            case 4:
                ((IntelliAccessAuthCallback) secondArg).onResult(((IntelligentAccessService) target).authSync((IntelligentAccessAuthType) thirdArg));
                break;
            case 5:
                LinkedList memoryEntities = (LinkedList) thirdArg;
                LinkedList itemEntities = (LinkedList) secondArg;
                // The two lists are parallel. Entry i of the memory list is paired with entry i of
                // the item list, so the item list must be at least as long.
                for (int index = 0; index < memoryEntities.size(); index++) {
                    MemoryAttachEntity memoryEntity = (MemoryAttachEntity) memoryEntities.get(index);
                    WorkSpaceItemEntity itemEntity = (WorkSpaceItemEntity) itemEntities.get(index);
                    String dataId = memoryEntity.dataId;
                    String description = memoryEntity.description;
                    Object informationExtraction = memoryEntity.informationExtraction;
                    String uri = itemEntity.uri;
                    String fromPkg = itemEntity.from_pkg;
                    int fromOperation;
                    String fromActivity;
                    // A missing description falls back to fromActivity "" and fromOperation 1, the
                    // same defaults optString and optInt give when the keys are absent.
                    if (!TextUtils.isEmpty(description)) {
                        MemoryCollectUtils.getInstance();
                        String decoded = MemoryCollectUtils.extractDonateDescription(description);
                        MemoryCollectUtils.getInstance();
                        JSONObject object = MemoryCollectUtils.parseDonateDescription(decoded);
                        fromActivity = object.optString("fromActivity", "");
                        fromOperation = object.optInt("fromOperation", 1);
                    } else {
                        fromActivity = "";
                        fromOperation = 1;
                    }
                    MemoryAttachSyncer.getInstance(MemoryDataCacheMgr.appContext);
                    // The extraction object is serialized to JSON and parsed back into a Map,
                    // which is the form sync() takes.
                    Map extractionMap = BeanJsonUtils.jsonToMaps(BeanJsonUtils.getJsonString(informationExtraction));
                    MemoryAttachSyncer.sync(dataId, fromOperation, extractionMap, uri, fromPkg, fromActivity);
                }
                break;
            case 6:
                OriginalPreviewFragment fragment = (OriginalPreviewFragment) target;
                BaseWebView previewWebView = fragment.webView;
                // The listener is attached only if the fragment already has its web view.
                // Otherwise the task does nothing.
                if (previewWebView != null) {
                    previewWebView.setWebViewClientListener(new TaskHolder(fragment, (NoteEntity) secondArg, (ArrayList) thirdArg, 6));
                }
                break;
            case 7:
                Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                // The item is read again from the database by uuid, so the copy works on the
                // stored row and not on the fields of the ExportData passed in.
                WorkSpaceItemDao itemDao = AppDatabase.getInstance(applicationContext).getDao13();
                String uuid = ((ExportData) target).uuid;
                WorkSpaceItemEntity currentEntity = itemDao.getItemByUuid(uuid);
                ExportData exportData = new ExportData(currentEntity);
                int itemType = exportData.item_type;
                // only text-like item types can be copied
                if (itemType != 13 && itemType != 6 && itemType != 12 || TextUtils.isEmpty(exportData.text)) {
                    Logger.i("PreviewMenuActions", "copy: not supported or empty text");
                } else {
                    ArrayList exportList = new ArrayList<>();
                    exportList.add(exportData);
                    Activity copyActivity = (Activity) secondArg;
                    // The action is reported with code 30 before the copy work is posted.
                    ReportHelper.reportUserElementAction(exportList, 30, 0, ReportHelper.getWindowType(copyActivity));
                    // Posting to the main looper makes CopyTextTask run on the main thread
                    // whichever thread ran this task.
                    new Handler(Looper.getMainLooper())
                            .post(new CopyTextTask(copyActivity, exportData, (long[]) thirdArg, applicationContext, exportList));
                }
                break;
            case 8:
                PrivacyChangeDetailActivity activity = (PrivacyChangeDetailActivity) target;
                // Shows the content scroll view and hides the four state layouts: no network,
                // loading, error and empty. This leaves only the content visible.
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.notNetworkLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.loadErrorLayout.setVisibility(View.GONE);
                activity.loadEmptyLayout.setVisibility(View.GONE);
                activity.userTitleView.setVisibility(View.VISIBLE);
                activity.userTitleView.setText(activity.userAgreementTitle);
                activity.userContentView.setVisibility(View.VISIBLE);
                // secondArg is the user-agreement body and thirdArg is the privacy-statement body.
                // The titles come from fields of the activity.
                activity.userContentView.setText((String) secondArg);
                activity.privacyTitleView.setVisibility(View.VISIBLE);
                activity.privacyTitleView.setText(activity.privacyStatementTitle);
                activity.privacyContentView.setVisibility(View.VISIBLE);
                activity.privacyContentView.setText((String) thirdArg);
                break;
            case 9:
                ShareExportMemoryHolder.showDuration((ShareExportMemoryHolder) target, (String) secondArg, (HwTextView) thirdArg);
                break;
            case 10:
                ShareExportPictureHolder.run((ShareExportPictureHolder) target, (String) secondArg, (HwTextView) thirdArg);
                break;
            case 11:
                ShowListFragment container = (ShowListFragment) target;
                // Defers the scroll restore until the next global layout pass of the recycler
                // view, when item positions exist.
                container.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestoreListener(container, (SafeStaggeredGridLayoutManager) secondArg, (Pair) thirdArg));
                break;
            case 12:
                // Position stored in the view model, compared below with the requested one to
                // decide whether another scroll is needed.
                Pair<Integer, Integer> last = ((ScrollRestoreListener) target).viewModel.getFirstVisiblePosition();

                SafeStaggeredGridLayoutManager layoutManager = (SafeStaggeredGridLayoutManager) secondArg;
                Pair<Integer, Integer> current = (Pair) thirdArg;

                if (last == null) {
                    // With nothing stored yet, scroll straight to the requested position and
                    // offset, given as first and second of the Pair.
                    layoutManager.scrollToPositionWithOffset(current.first, current.second);
                } else {
                    if (!current.equals(last)) {
                        // 位置发生变化再次滚动
                        Logger4.debug("ShowListFragment :", "scrollToPositionWithOffset again: " + last);
                        layoutManager.scrollToPositionWithOffset(current.first, current.second);
                    } else {
                        // 位置没变化即调整完成
                        Logger4.debug("ShowListFragment :", "scrollToPositionWithOffset finished");
                    }
                }
                break;
            case 13:
                ListDiffHelper helper = ((MainListAdapter) target).listDiffer;

                // The generation is bumped before every branch, including the no-op one. Only the
                // diff path passes it on, to DiffCalculator, so that it can tell this submission
                // from newer ones.
                int generation = ++helper.maxScheduledGeneration;

                List oldList = helper.list;
                List newList = (List) secondArg;
                BubbleUpdateTask updateTask = (BubbleUpdateTask) thirdArg;
                // Same list reference: nothing is diffed or notified, and only the optional
                // completion task runs.
                if (newList == oldList) {
                    if (updateTask != null) {
                        updateTask.run();
                    }

                    break;
                }

                List previousList = helper.currentList;
                // Start position used for every insert and remove notification below, so the
                // adapter's positions are shifted by this amount.
                int max = helper.offset;
                ListUpdateCallback callback = helper.updateCallback;
                if (newList == null) {
                    // Example: 5 current items and offset 2 give onRemoved(2, 5).
                    int countRemoved = previousList.size();
                    helper.list = null;
                    // shift previousList to empty list and notify adapter that entire list is removed
                    helper.currentList = Collections.emptyList();
                    // notify last, after list is updated
                    callback.onRemoved(max, countRemoved);
                    helper.onCurrentListChanged(updateTask);
                    break;
                }

                if (oldList == null) {
                    helper.list = newList;
                    // first load scenario, just immediately run update
                    helper.currentList = Collections.unmodifiableList(newList);
                    // notify last, after list is updated
                    callback.onInserted(max, newList.size());
                    helper.onCurrentListChanged(updateTask);
                    break;
                }
                // Both lists are non-null and different, so the differences are computed on the
                // background executor, not on this thread.
                helper.config.getBackgroundThreadExecutor().execute(new DiffCalculator(helper, oldList, newList, generation, updateTask));
                break;
            case 14:
                SmartTextView view = ((LinkTextHolder) target).textView;
                String charSequence = (String) secondArg;
                // With no text, the view is left unchanged and no spans or touch listener are set.
                if (charSequence == null) {
                    Logger4.error(view.tag, "charSequence null");
                    break;
                }

                SpannableString spannableString = new SpannableString(charSequence);
                List<LinkInfo> links = (List) thirdArg;

                for (LinkInfo link : links) {
                    ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(link);
                    String linkText = link.text;

                    // Only the first occurrence of each link text gets a span. Links with null
                    // text or text not present are skipped. Example: text "Read terms and terms"
                    // with link "terms" spans 5 to 10.
                    if (linkText != null && charSequence.contains(linkText)) {
                        int start = charSequence.indexOf(linkText);
                        int end = start + linkText.length();
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                        // edge of the span is not added to it.
                        spannableString.setSpan(clickableLinkSpan, start, end, 33);
                    }
                }
                view.setText(spannableString);
                // The custom touch listener is installed together with the spans.
                view.setOnTouchListener(new LinkTouchListener(view));
                break;
            case 15:
                SortPictureHolder.bindTime((SortPictureHolder) target, (String) secondArg, (HwTextView) thirdArg);
                break;
            case 16:
                // Passes the two shared counters to the recognizer's stop-tick handler, which
                // reads or updates them.
                SpeechOfflineRecognizerImpl.runStopTick((SpeechOfflineRecognizerImpl) target, (AtomicInteger) secondArg, (AtomicInteger) thirdArg);
                break;
            case 17:
                SummaryPreviewFragment summaryFragment = (SummaryPreviewFragment) target;
                summaryFragment.getClass();
                // The pending VQA callback and service intent for this item are dropped first, and
                // queued handler messages are cleared, before the failure is shown.
                SummaryRequestManager.getInstance().removeVqaCallback(summaryFragment.workSpaceItem.item_uuid);
                SummaryRequestManager.getInstance().removeVqaServiceIntent(summaryFragment.workSpaceItem.item_uuid);
                summaryFragment.handler.removeCallbacksAndMessages(null);
                String reason = (String) secondArg;
                Logger4.info("SummaryPreviewFragment", "VQA.sendRequest Failure reason: " + reason);
                // LLM summaries keep a separate callback, which is removed only for that summary
                // type.
                if (summaryFragment.isLlmSummaryType()) {
                    SummaryRequestManager.getInstance().removeLlmCallback(summaryFragment.workSpaceItem.item_uuid);
                }

                summaryFragment.notifySummaryStatus(false);
                // thirdArg is a string error code mapped to an int. Unknown or null keys become
                // 100, which matches no case and shows the default retry message.
                Integer errorCode = (Integer) ErrorCodeMap.codeMap.get((String) thirdArg);
                if (errorCode == null) {
                    errorCode = 100;
                }
                switch (errorCode) {
                    case 116:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure size");
                        // Codes 116 and 119 take the same path: the fragment's risk-control
                        // warning, shown with the failure reason.
                        summaryFragment.showRiskControlWarning(reason);
                        break;
                    case 117:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure CONTENT_ERROR");
                        Logger4.debug("SummaryPreviewFragment", "showContentErrorWarningText start");
                        summaryFragment.summaryRecyclerView.setVisibility(View.GONE);
                        summaryFragment.summaryBody.setVisibility(View.VISIBLE);
                        summaryFragment.summaryBody.setText("\u62b1\u6b49\uff0c\u6b64\u5185\u5bb9\uff0c\u6682\u4e0d\u652f\u6301AI\u603b\u7ed3\u3002");
                        summaryFragment.postSummaryDisplay();
                        break;
                    case 118:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure FORMAT_ERROR");
                        Logger4.debug("SummaryPreviewFragment", "showFormatErrorWarningText start");
                        summaryFragment.summaryRecyclerView.setVisibility(View.GONE);
                        summaryFragment.summaryBody.setVisibility(View.VISIBLE);
                        summaryFragment.summaryBody.setText("AI\u603b\u7ed3\u6682\u4e0d\u652f\u6301\u5f53\u524d\u6587\u4ef6\u683c\u5f0f");
                        summaryFragment.postSummaryDisplay();
                        break;
                    case 119:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure VIDEO_ERROR");
                        summaryFragment.showRiskControlWarning(reason);
                        break;
                    case 105:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure USER_FREQUENCY_CONTROL");
                        Logger4.debug("SummaryPreviewFragment", "showFrequencyControlWarningText start");
                        // The frequency-control message is formatted with the integer 24 as its
                        // argument.
                        String frequencyText = summaryFragment.app.getString(StringResources2.summary_frequency_control, 24);
                        summaryFragment.summaryRecyclerView.setVisibility(View.GONE);
                        summaryFragment.summaryBody.setVisibility(View.VISIBLE);
                        summaryFragment.summaryBody.setText(frequencyText);
                        summaryFragment.postSummaryDisplay();
                        break;
                    case 109:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure THIRD_RISK_CONTROL");
                        Logger4.debug("SummaryPreviewFragment", "showRiskControlWarningText start");
                        String riskText = summaryFragment.app.getString(StringResources2.summary_risk_control);
                        summaryFragment.summaryRecyclerView.setVisibility(View.GONE);
                        summaryFragment.summaryBody.setVisibility(View.VISIBLE);
                        summaryFragment.summaryBody.setText(riskText);
                        summaryFragment.postSummaryDisplay();
                        break;
                    default:
                        Logger4.debug("SummaryPreviewFragment", "VQA.sendRequest onFailure DEFAULT_FAILED");
                        Logger4.debug("SummaryPreviewFragment", "showDefaultWarningText start");
                        summaryFragment.summaryRecyclerView.setVisibility(View.GONE);
                        summaryFragment.summaryBody.setVisibility(View.VISIBLE);
                        // The retry label is inserted into the failure message. Its position in
                        // the formatted text is then found, so that only that part becomes
                        // clickable.
                        String retry = summaryFragment.app.getString(StringResources2.click_retry);
                        String msg = summaryFragment.app.getString(StringResources2.summary_service_failed, retry);
                        SpannableString spannableText = new SpannableString(msg);
                        int startIndex = msg.indexOf(retry);
                        int endIndex = startIndex + retry.length();
                        spannableText.setSpan(new RetryClickableSpan(summaryFragment), startIndex, endIndex, 33);
                        summaryFragment.summaryBody.setText(spannableText);
                        summaryFragment.postSummaryDisplay();
                        // The LinkMovementMethod is needed so that touches on the text view reach
                        // the RetryClickableSpan.
                        summaryFragment.summaryBody.setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                }
                break;
            case 18:
                TimeoutResponseCallback responseCallback = (TimeoutResponseCallback) target;
                // The error is forwarded only if the timeout has not yet fired, and only if a
                // listener is set. Otherwise it is dropped.
                if (!responseCallback.timedOut.get()) {
                    StringResultCallback listener = responseCallback.callback;
                    if (listener != null) {
                        listener.onError((String) secondArg, (String) thirdArg);
                    }
                }
                break;
            case 19:
                WebCollectPreviewUtils.previewNote((Activity) target, (WorkSpaceItemEntity) secondArg, (ArrayList) thirdArg);
                break;
            case 20:
                // A null callback drops the response without error.
                if (target != null) {
                    ((UseCase.UseCaseCallback) target).onResponse((UseCase.RequestValue) secondArg, (UseCase.ResponseValue) thirdArg);
                }
                break;
            case 21:
                ((AppDatabase) thirdArg).getDao13().deleteByUuids((List) ((ArrayList) target).stream().map(new FieldExtractor(2)).collect(Collectors.toList()));
                // The folder cleanup runs after the delete.
                CollectCenterUtils.deleteEmptyFolders();

                // Reports action 28 for the same entities, with the window type taken from the
                // activity behind the stored context.
                ReportHelper.reportUserElementActionWithFrom((ArrayList<WorkSpaceItemEntity>) target, 28, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext((Context) secondArg)));
                break;
            case 22:
                // Requests summaries for the given items with both boolean flags false.
                VlmRequestHandler.generateSummary(false, (Context) target, (ArrayList) secondArg, false, (List) thirdArg);
                break;
            case 23:
                // Authorization runs asynchronously, and its result arrives through the callback
                // passed as secondArg.
                VoiceAccessService.invokeAuthAsync((VoiceAccessService) target, (VoiceAccessAuthCallback) secondArg, (VoiceAccessAuthType) thirdArg);
                break;
            case 24:
                Bundle extras = (Bundle) secondArg;
                // Each lookup below is a guard. A null or empty value logs and ends the task, so
                // the note is written only when all of them are present.
                if (extras == null) {
                    Logger4.info("WebCollectionProvider", "saveNoteAutoSummary extras is null.");
                } else {
                    String noteUuid = extras.getString("note_uuid");
                    if (TextUtils.isEmpty(noteUuid)) {
                        Logger4.info("WebCollectionProvider", "saveNoteAutoSummary summary is null.");
                    } else {
                        AppDatabase database = (AppDatabase) thirdArg;
                        WorkSpaceItemEntity workSpaceItem = database.getDao13().getItemByUuid(noteUuid);
                        if (workSpaceItem == null) {
                            Logger4.info("WebCollectionProvider", "saveNoteAutoSummary itemEntity is null.");
                        } else {
                            String itemUuid = workSpaceItem.item_uuid;
                            // The note is looked up by the stored item's uuid, not directly by the
                            // note_uuid extra.
                            NoteEntity note = database.getNoteDao().getByUuid(itemUuid);
                            if (note == null) {
                                Logger4.info("WebCollectionProvider", "saveNoteAutoSummary note is null.");
                            } else {
                                String summary = extras.getString("summary");
                                if (TextUtils.isEmpty(summary)) {
                                    Logger4.info("WebCollectionProvider", "saveNoteAutoSummary summary is null.");
                                } else {
                                    // The summary HTML is placed in front of the existing content,
                                    // so running the task twice adds the summary twice.
                                    note.htmlContent = SummaryHtmlBuilder.buildSummaryHtml(summary).append(note.htmlContent).toString();
                                    String searchContent = extras.getString("search_content");
                                    // search content is truncated to 100000 characters
                                    if (searchContent != null && searchContent.length() > 100000) {
                                        Logger4.debug("WebCollectionProvider",
                                                "saveNoteAutoSummary searchContent length over 10w");
                                        note.searchContent = searchContent.substring(0, 100000);
                                    } else {
                                        note.searchContent = searchContent;
                                    }
                                    note.data3 = extras.getString("data3");
                                    Logger4.info("WebCollectionProvider",
                                            " resOfInsert:" + database.getNoteDao().insert(note) + " uuid : " + noteUuid);
                                }
                            }
                        }
                    }
                }
                break;
            case 25:
                YoYoMemoryUpgradeActivity upgradeActivity = (YoYoMemoryUpgradeActivity) target;
                WeakReference activityRef = (WeakReference) secondArg;
                HwTextView upgradeTextView = (HwTextView) thirdArg;
                // If the activity behind the weak reference has already been collected, nothing
                // happens.
                Activity referencedActivity = (Activity) activityRef.get();
                if (referencedActivity != null) {
                    AbilityManager abilityManager = AbilityManager.getInstance();
                    boolean supported = abilityManager.searchClient != null
                            && abilityManager.searchClient.isSupportAbility(10002);
                    // The text update is posted only outside debug mode (whose AI wording stays)
                    // and when the ability client exists and reports support.
                    if (!CollectionContract.debugMode && supported) {
                        // The text change runs on the UI thread through the upgrade activity,
                        // using the referenced activity and the text view.
                        upgradeActivity.runOnUiThread(new TaskRunnable5(5, referencedActivity, upgradeTextView));
                    }
                }
                break;
            case 26:
                CloudImageLoader loader = (CloudImageLoader) target;
                ImageView iconView = (ImageView) secondArg;
                String sourceKey = (String) thirdArg;

                try {
                    int screenWidth = iconView.getWidth();
                    Context ctx = loader.context;
                    int width;
                    // An unmeasured view, with width or height 0, falls back to half the screen
                    // size. Example: a 1080-pixel-wide screen gives a target width of 540.
                    if (screenWidth > 0) {
                        width = iconView.getWidth();
                    } else {
                        width = ctx.getResources().getDisplayMetrics().widthPixels / 2;
                    }

                    int height;
                    if (iconView.getHeight() > 0) {
                        height = iconView.getHeight();
                    } else {
                        height = ctx.getResources().getDisplayMetrics().heightPixels / 2;
                    }

                    BitmapCacheHolder cache = loader.imageCache;

                    try {
                        // Cache hit: the bitmap is shown and run() returns at once, with no cloud
                        // load.
                        Bitmap bitmap = cache.getBitmap(width, height, sourceKey);
                        if (bitmap != null) {
                            loader.setImageBitmapSafely(iconView, bitmap);
                            return;
                        }

                        // The view is tagged with the key it is being loaded for. After the load,
                        // the bitmap is set only if the tag still matches, so a view re-bound to
                        // another key meanwhile keeps its new image.
                        iconView.setTag(R.id.update_sdk_image_tag, sourceKey);
                        // The loaded bitmap is read back from the cache rather than returned
                        // directly, so display depends on the load having filled the cache.
                        if (loader.loadFromCloud(width, height, sourceKey)) {
                            Bitmap cachedBitmap = cache.getBitmap(width, height, sourceKey);
                            if (cachedBitmap != null && sourceKey.equals(iconView.getTag(R.id.update_sdk_image_tag))) {
                                loader.setImageBitmapSafely(iconView, cachedBitmap);
                                ((MultiTypeLruCache) cache.memoryCache.cache).put(CommonUtils2.getCacheKey(width, height, sourceKey), cachedBitmap);
                                cache.diskCache.getClass();
                            }
                        }
                    } catch (Throwable th) {
                        // Errors during the cache or cloud load are logged. The outer catch covers
                        // the size computation before it.
                        UtilityHub.logError("ImageLoader", "displayImageView catch error, " + th);
                    }
                } catch (Throwable th) {
                    UtilityHub.logError("ImageLoader", "displayImageView catch error, " + th);
                    break;
                }

                break;
            default:
                String iconUrl = (String) target;
                Context context = (Context) secondArg;
                WeakReference<ImageView> dialogIcon = (WeakReference) thirdArg;

                try {
                    // A non-empty URL that the loader has cached for this view is served through
                    // task 26, and the app-icon fallback below is skipped.
                    if (!TextUtils.isEmpty(iconUrl) && CloudImageLoader.getInstance(context).hasCache2(iconUrl, dialogIcon.get())) {
                        CloudImageLoader imageLoader = CloudImageLoader.getInstance(context);
                        ImageView targetView = dialogIcon.get();
                        imageLoader.getClass();
                        MultiTaskRunnable loadTask = new MultiTaskRunnable(imageLoader, targetView, iconUrl, 26);
                        // On the main looper the load is handed to the task executor. On any other
                        // thread it runs inline.
                        if (Looper.getMainLooper().equals(Looper.myLooper())) {
                            // On the main thread the load goes to the task executor, which keeps
                            // the cloud work off the main thread.
                            TaskExecutor.getInstance().execute(loadTask);
                        } else {
                            loadTask.run();
                        }

                        return;
                    }

                    UtilityHub.logInfo("DialogManager", "get app icon");
                    PackageManager manager = context.getPackageManager();
                    // The app's own icon is used when there is no URL or no cache entry. It is set
                    // on the view through TaskRunnable5 posted to the main thread.
                    Drawable drawable = manager.getApplicationIcon(context.getApplicationInfo());
                    if (drawable == null) {
                        UtilityHub.logError("DialogManager", "get drawable is null");
                    } else {
                        TaskRunnable5 setIconTask = new TaskRunnable5(10, dialogIcon, drawable);
                        MainThreadPoster.post(setIconTask);
                    }
                } catch (Throwable th) {
                    // A failure in this block is logged, and the network load below still runs.
                    UtilityHub.logError("DialogManager", "load icon error " + th);
                }

                // A non-empty URL still starts a network load for the same view after the app icon
                // has been posted. Only the cached branch above returns before this point.
                if (!TextUtils.isEmpty(iconUrl)) {
                    UtilityHub.logInfo("DialogManager", "get network app icon");
                    CloudImageLoader imageLoader = CloudImageLoader.getInstance(context);
                    ImageView targetView = dialogIcon.get();
                    imageLoader.getClass();
                    MultiTaskRunnable networkLoadTask = new MultiTaskRunnable(imageLoader, targetView, iconUrl, 26);
                    if (Looper.getMainLooper().equals(Looper.myLooper())) {
                        TaskExecutor.getInstance().execute(networkLoadTask);
                    } else {
                        networkLoadTask.run();
                    }
                }
        }
    }
}
