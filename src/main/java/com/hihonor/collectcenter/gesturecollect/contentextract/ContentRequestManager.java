/*
 * Runs content-collection and extraction tasks one at a time, and turns collected content into
 * output items for the gesture worker. startExtract fills a task bean from the request bundle,
 * fetching deeplink data first for gesture collection. addTask then puts it on a bounded queue and
 * posts message 1 to a dedicated handler thread. That thread loads the queue head only when
 * nothing is loading, hands it to GestureRequestWorker and arms a 15-second timer. Whether it ends
 * by the worker, the timer or an early error, the shared finish callback answers the task's remote
 * callback, removes the bean and posts message 2 to start the next one. notifyEvent separately
 * turns result intents into OutputItems in mOutputRule, which are passed to GestureRequestWorker
 * and cleared.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;
import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.json.ExtractRule;
import com.hihonor.collectcenter.gesturecollect.json.OutputRule;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AwarenessClient;
import unnamed.AwarenessSnapshotRequest;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.CoverDownloadHolder;
import unnamed.CoverImageWebViewClient;
import unnamed.DebugLog;
import unnamed.ApkUpgradeDataManager;
import unnamed.AppUtils3;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.GlLogger;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MiscUtils2;
import unnamed.ReportHelper;
import unnamed.SnapshotRspListenerStub;
import unnamed.StringHelpers;
import unnamed.WorkingEventCallback;

/**
 * Used only through getInstance, so the queue, handler thread, timer and loading flag below are
 * shared by every caller in the process.
 */
public class ContentRequestManager {
    private static final String TAG = "ContentRequestManager";

    /**
     * Capacity of mWaitLoadQueue; addTask uses offer, which does not block and leaves the task out
     * when ten are already waiting.
     */
    private static final int QUEUE_SIZE = 10;

    /**
     * Timeout per loaded task in milliseconds (15 * 1000 = 15000); if no finish arrives by then,
     * the timer reports code 1002 for that task.
     */
    private static final long MAX_LOAD_TIME = 15 * 1000;

    // 长文字超过该长度时转存为文件
    private static final int NAX_TEXT_SIZE = 100 * 1024;

    /**
     * Key in the task args whose value is returned as "appName" on a successful CONTENT_EXTRACT;
     * startExtract reads the caller from the different key "frompackage".
     */
    private static final String KEY_PACKAGE_NAME = "packagename";

    protected WebView mContentWebView;

    /**
     * Holder built by initWebView; replaced on every call even when the WebView or URL was
     * missing.
     */
    protected CoverDownloadHolder mWebLoader;

    /**
     * Collects OutputItems across several result intents until a request is complete; it is then
     * passed to handleCollectCompleted and cleared so the next request starts empty.
     */
    private List<OutputRule.OutputItem> mOutputRule;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile ContentRequestManager sInstance = null;

    /**
     * Set once in getInstance from the application instance; used for FileProvider URIs, cache
     * paths and URI grants.
     */
    private static Context sContext;

    /**
     * All queue scheduling (messages 1 and 2) runs on this handler's single looper thread, so
     * scheduling steps never overlap each other.
     */
    private Handler mHandler;

    /**
     * Timeout timer of the task now loading; a new Timer is made per load and stopTimer cancels
     * and nulls it.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * The loading task stays at the head (read with peek) until the finish callback or
     * releaseExtract removes it, so size counts the running task too.
     */
    private LinkedBlockingQueue<ContentExtractTaskBean> mWaitLoadQueue = new LinkedBlockingQueue<>(QUEUE_SIZE);

    /**
     * One shared callback instance, installed on every loaded bean; it is invoked by the worker,
     * by the timer with 1002 and by startExtract with 1005, on whichever thread calls it.
     */
    private LoadContentCallback mLoadContentCallback = new LoadContentCallback() {
        @Override
        public void onRequestCollectFinished(int code, ContentExtractTaskBean taskBean) {
            // Even without a bean, message 2 is still posted so the loading flag is cleared and
            // the queue keeps moving.
            if (taskBean == null) {
                Logger4.warn(TAG, "onRequestCollectFinished,taskBean is null");
                mHandler.sendEmptyMessage(2);
                return;
            }
            // AWARENESS_COLLECT and any other type fall to default: no remote callback is made,
            // but the bean is still removed and message 2 posted.
            switch (taskBean.getContentRequestType()) {
                case GESTURE_COLLECT:
                    if (taskBean.getGestureCollectionCallback() != null) {
                        try {
                            taskBean.getGestureCollectionCallback().onCollectionFinished();
                        } catch (RemoteException e) {
                            Logger4.error(TAG, "failFinish,call back catch RemoteException");
                        }
                    }
                    break;
                case TRIGGER_COLLECT:
                    if (taskBean.getTriggerCollectCallback() != null) {
                        try {
                            // Trigger collection gets an empty Bundle, while express collection
                            // below gets the task's own args back.
                            taskBean.getTriggerCollectCallback().onResult(code, new Bundle());
                        } catch (RemoteException e) {
                            Logger4.error(TAG, "failFinish,call back catch RemoteException");
                        }
                    }
                    break;
                case EXPRESS_COLLECT:
                    if (taskBean.getTriggerCollectCallback() != null) {
                        try {
                            taskBean.getTriggerCollectCallback().onResult(code, taskBean.getArgs());
                        } catch (RemoteException e) {
                            Logger4.error(TAG, "failFinish,call back catch RemoteException");
                        }
                    }
                    break;
                case CONTENT_EXTRACT:
                    if (taskBean.getContentRequestCallback() != null) {
                        try {
                            Bundle bundle = new Bundle();
                            // Example: worker reports 1000 with no outputs → caller gets 1001;
                            // 1000 with outputs → caller gets 1000 plus "output" JSON and
                            // "appName", and the report then records code 0; any other code is
                            // passed through unchanged.
                            if (code != 1000) {
                                taskBean.getContentRequestCallback().onResult(code, bundle);
                            } else if (taskBean.getOutputRule() == null || taskBean.getOutputRule().size() < 1) {
                                code = 1001;
                                taskBean.getContentRequestCallback().onResult(code, bundle);
                            } else {
                                Logger4.debug(TAG, "content extract return output data.");
                                bundle.putString("output", BeanJsonUtils.getJsonString(taskBean.getOutputRule()));
                                // Args are non-null here for beans that went through startExtract,
                                // which rejects null args before setArgs.
                                String callingPkg = taskBean.getArgs().getString(KEY_PACKAGE_NAME);
                                bundle.putString("appName", callingPkg);
                                taskBean.getContentRequestCallback().onResult(code, bundle);
                                code = 0;
                            }

                            // 上报结果
                            ReportHelper.reportContentExtractEvent(code, taskBean, taskBean.getStartTime());
                        } catch (RemoteException e) {
                            Logger4.error(TAG, "failFinish,call back catch RemoteException");
                        } catch (Exception e) {
                            Logger4.error(TAG, "failFinish,call back catch Exception");
                        }
                    }
                    break;
                default:
            }
            // remove uses equals; it returns false when releaseExtract already took the bean out,
            // which is only logged.
            if (!mWaitLoadQueue.isEmpty()) {
                boolean removeRes = mWaitLoadQueue.remove(taskBean);
                MiscUtils2.logBooleanValue("handleOnLoadFinish remove bean res: ", TAG, removeRes);
            }
            // Posted on every path so handleOnLoadFinish runs once per finished task.
            mHandler.sendEmptyMessage(2);
        }
    };

    /**
     * Set in loadTask and cleared by message 2 or the timer; it is the only gate that keeps a
     * second task from loading while one runs.
     */
    private boolean mHasTaskLoading = false;

    /**
     * The context argument is only logged when null; the instance uses sContext set by
     * getInstance.
     */
    private ContentRequestManager(final Context context) {
        Logger4.debug(TAG, "new MultiCollectionManager");
        if (context == null) {
            Logger4.warn(TAG, "new MultiCollectionManager context is null");
        }

        mOutputRule = new ArrayList<>();

        HandlerThread handlerThread = GlLogger.createHandlerThread(TAG);
        // Messages: 1 means a task was added and 2 means a task finished or was removed; both only
        // move the queue, never run task work themselves.
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Logger4.debug(TAG, "receive massage add load task");
                        handleOnWaitLoadQueue();
                        break;
                    case 2:
                        Logger4.debug(TAG, "receive massage load task finish");
                        handleOnLoadFinish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Lazy singleton with double-checked locking; the first call fixes sContext to the application
     * instance.
     */
    public static ContentRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (ContentRequestManager.class) {
                if (sInstance == null) {
                    sContext = CollectCenterApplication.baseInstance;
                    sInstance = new ContentRequestManager(sContext);
                }
            }
        }

        return sInstance;
    }

    /**
     * Builds a holder with ready = false, and when both WebView and URL are present configures a
     * hidden WebView (JavaScript and DOM storage on, file access off, fixed user agent). It loads
     * the URL and then installs CoverImageWebViewClient with the holder and URL.
     */
    public void initWebView(WebView webView, String showUrl) {
        mContentWebView = webView;
        CoverDownloadHolder imgDownloadHolder = new CoverDownloadHolder();
        imgDownloadHolder.ready = false;
        Logger4.error("WebLoader", "initWebView");

        if (webView != null && !TextUtils.isEmpty(showUrl)) {
            imgDownloadHolder.webView = webView;
            imgDownloadHolder.webView.setWebViewClient(new WebViewClient());
            imgDownloadHolder.webView.getSettings().setJavaScriptEnabled(true);
            imgDownloadHolder.webView.getSettings().setAllowFileAccess(false);
            imgDownloadHolder.webView.getSettings().setDomStorageEnabled(true);
            imgDownloadHolder.webView.getSettings().setUserAgentString(
                    "Mozilla/5.0 (Linux; wv) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/92.0.4515.105 Mobile Safari/537.36");
            imgDownloadHolder.webView.setVisibility(View.GONE);
            imgDownloadHolder.webView.loadUrl(showUrl);
            imgDownloadHolder.webView.setWebViewClient(new CoverImageWebViewClient(imgDownloadHolder, showUrl));
        } else {
            Logger4.error("WebLoader", "WebView is null or url is null, return");
        }

        mWebLoader = imgDownloadHolder;
    }

    /**
     * Returns silently on any null argument, so no callback fires for such requests. The type's
     * ordinal is stored under "contentRequestType" only for CONTENT_EXTRACT and AWARENESS_COLLECT;
     * other types are just logged and continue. For GESTURE_COLLECT this call blocks up to one
     * second in getDeeplinkData before the task is queued.
     */
    public void startExtract(ContentRequestType type, Bitmap bmp, Bundle args,
            ContentExtractTaskBean taskBean) {
        if (args == null || taskBean == null || type == null) {
            Logger4.warn(TAG, "param or taskBean is null,return");
            return;
        }

        if (type == ContentRequestType.CONTENT_EXTRACT) {
            args.putInt("contentRequestType", ContentRequestType.CONTENT_EXTRACT.ordinal());
        } else if (type == ContentRequestType.AWARENESS_COLLECT) {
            args.putInt("contentRequestType", ContentRequestType.AWARENESS_COLLECT.ordinal());
        } else {
            Logger4.warn(TAG, "startExtract collectType=" + type);
        }
        // Start time is kept for ReportHelper, so the reported duration includes the deeplink wait
        // and the time spent queued.
        taskBean.setStartTime(System.currentTimeMillis());

        // 手势采集时封装deeplink参数
        if (type == ContentRequestType.GESTURE_COLLECT) {
            getDeeplinkData(args);
        }

        String rules = args.getString("extractRule");
        String callingPkg = args.getString("frompackage");
        // Only the first rule item is used. When rules are absent, the bean's scenes, content and
        // filters are left as they were.
        if (!TextUtils.isEmpty(rules)) {
            ArrayList<ExtractRule.ExtractRuleItem> ruleList = BeanJsonUtils.jsonToList(ExtractRule.ExtractRuleItem.class, rules);
            // An empty rule list ends the task at once with 1005 without queuing it; the callback
            // still posts message 2.
            if (ruleList.isEmpty()) {
                mLoadContentCallback.onRequestCollectFinished(1005, taskBean);
                return;
            }
            ExtractRule.ExtractRuleItem extractRule = ruleList.get(0);
            List<ExtractRule.Content> content = extractRule.getContents();
            List<ExtractRule.Scenes> scenes = extractRule.getScenes();
            ExtractRule.Filters filters = extractRule.getFilters();
            taskBean.setScenes(scenes);
            taskBean.setContent(content);
            taskBean.setFilters(filters);
        }

        taskBean.setCallingId(callingPkg);
        taskBean.setContentRequestType(type);
        taskBean.setBitmap(bmp);
        taskBean.setArgs(args);

        // An empty taskId keeps the bean's existing id; releaseExtract matches on this id together
        // with the calling id.
        String taskId = args.getString("taskId");
        if (!TextUtils.isEmpty(taskId)) {
            taskBean.setTaskId(taskId);
        }
        addTask(taskBean);
    }

    // 手势采集时封装deeplink参数
    private void getDeeplinkData(Bundle args) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        boolean isSupportDeepLink = false;
        if (context == null) {
            Logger4.warn("PkgUtil", "isNewHonorPrintEnabled, context is null");
        } else {
            try {
                long versionCode = context.getPackageManager()
                        .getPackageInfo("com.hihonor.awareness", 0).getLongVersionCode();
                BaseBundle metaData = context.getPackageManager()
                        .getApplicationInfo("com.hihonor.awareness", PackageManager.GET_META_DATA).metaData;
                int snapshotLevel = metaData != null ? metaData.getInt("PageSnapshotLevel", 0) : 0;
                isSupportDeepLink = snapshotLevel >= 1 || versionCode == 1000000883L || versionCode == 1000000882L;
            } catch (PackageManager.NameNotFoundException e) {
                Logger4.error("PkgUtil", "NameNotFoundException in isSupportDeepLink.");
            }
        }
        if (!isSupportDeepLink) {
            Logger4.warn(TAG, "getDeeplinkData, isSupportDeepLink false");
            return;
        }

        DebugLog.debug(TAG, "getDeeplinkData, start:" + System.currentTimeMillis());
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Bundle paramBundle = new Bundle();
        paramBundle.putInt("tag", 43);
        // One-element array so the anonymous listener can write the result, since captured locals
        // must be effectively final.
        final String[] deepLinkData = {""};
        Logger4.info(TAG, "snapshotPageTicketSnapshot, start");
        AwarenessRequest request = AwarenessSnapshotRequest.forSnapshot(
                new AwarenessSnapshot(
                        "Collect_Center_Tickets_Page_DeepLink",
                        "PageTicketSnapshot", paramBundle),
                new SnapshotRspListenerStub() {
                    @Override
                    public void onReceive(SnapshotResponse eventResponse) {
                        DebugLog.debug(TAG, "getDeeplinkData, end:" + System.currentTimeMillis());
                        DebugLog.debug(TAG, "snapshotPageTicketSnapshot, onEvent info=" + eventResponse.toString());
                        BaseBundle bundle = eventResponse.data;
                        // With no data the latch is not counted down here, so the wait below runs
                        // until its timeout.
                        if (bundle == null) {
                            return;
                        }
                        deepLinkData[0] = bundle.getString("transParentValue");
                        DebugLog.debug(TAG, "snapshotPageTicketSnapshot, get deepLinkData=" + deepLinkData[0]);
                        countDownLatch.countDown();
                    }
                }).toRequest(context);
        request.setWorkingEventListener(new WorkingEventCallback() {
            @Override
            public void onResult(WorkingEvent event) {
                DebugLog.debug(TAG, "getDeeplinkData, onResult:" + event.eventCode);
                // Event code 10000 keeps waiting for onReceive; any other code ends the wait early
                // with deepLinkData still empty.
                if (event.eventCode != 10000) {
                    countDownLatch.countDown();
                }
            }
        });
        // If dispatch fails there is no wait, deepLinkData stays empty and args are left
        // unchanged.
        boolean dispatchRequest = AwarenessClient.getInstance(context).dispatchRequest(request);
        if (dispatchRequest) {
            try {
                // The await result is not checked; after 1000 ms the method goes on with whatever
                // deepLinkData holds at that moment.
                countDownLatch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger4.error(TAG, "snapshotPageTicketSnapshot:" + e.getMessage());
            }
        }
        String transParentValue = deepLinkData[0];
        if (!TextUtils.isEmpty(transParentValue)) {
            DebugLog.debug(TAG, StringHelpers.concatPair("snapshotPageTicketSnapshot, set deepLinkData=", transParentValue));
            try {
                // A JSON failure only skips "appuid"; the raw value is still stored under
                // "transparentValue" below.
                JSONObject obj = new JSONObject(transParentValue);
                int appUid = obj.getInt("uid");
                args.putInt("appuid", appUid);
            } catch (JSONException e) {
                MessageFormats.logJsonError(e, new StringBuilder("snapshotPageTicketSnapshot:"), TAG);
            }
            args.putString("transparentValue", transParentValue);
        }
    }

    /**
     * Message 2 completes the worker's collection with code 3 and no outputs; message 1 parses the
     * result intent.
     */
    public void notifyEvent(int msg, Intent intent) {
        switch (msg) {
            case 2:
                GestureRequestWorker.getsInstance().handleCollectCompleted(3, null);
                break;
            case 1:
                notifyGetContentExtractResult(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Drops every waiting task without calling their callbacks; the timer and loading flag are
     * left as they are.
     */
    public void onDestroy() {
        mWaitLoadQueue.clear();
    }

    /**
     * Removes the first queued bean whose calling id and task id both equal the arguments; both
     * arguments must be non-null once a bean with non-empty ids is queued. After a removal,
     * message 2 clears the loading flag and stops the timer, so the new head starts loading even
     * if the removed bean was not the one running.
     */
    public void releaseExtract(String callingPackageId, String gestureTaskId) {
        Logger4.debug(TAG, "start remove extract task");
        if (mWaitLoadQueue == null || mWaitLoadQueue.isEmpty()) {
            return;
        }

        Iterator<ContentExtractTaskBean> iterator = mWaitLoadQueue.iterator();
        ContentExtractTaskBean next;
        while (iterator.hasNext()) {
            next = iterator.next();
            if (!TextUtils.isEmpty(next.getTaskId()) && !TextUtils.isEmpty(next.getCallingId())
                    && callingPackageId.equals(next.getCallingId()) && gestureTaskId.equals(next.getTaskId())) {
                boolean removeRes = mWaitLoadQueue.contains(next);
                if (removeRes) {
                    iterator.remove();
                    Logger4.debug(TAG, "remove extract task success. fromPackage: " + callingPackageId + " ; taskId: " + gestureTaskId);
                    mHandler.sendEmptyMessage(2);
                    return;
                } else {
                    Logger4.debug(TAG, "remove extract task false. fromPackage: " + callingPackageId + " ; taskId: " + gestureTaskId);
                }
            }
        }
    }

    /**
     * A bean already queued (by equals) and not loading is moved to the tail; a loading bean is
     * kept and a second entry is offered. Message 1 then asks the handler thread to start it if
     * nothing is running.
     */
    private void addTask(ContentExtractTaskBean task) {
        if (task == null) {
            return;
        }

        if (mWaitLoadQueue.contains(task) && !task.isLoading) {
            mWaitLoadQueue.remove(task);
        }
        mWaitLoadQueue.offer(task);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Runs on the handler thread for message 2, after the finished bean has been removed, so the
     * head it loads next is a new task.
     */
    private void handleOnLoadFinish() {
        mHasTaskLoading = false;
        stopTimer();
        if (!mWaitLoadQueue.isEmpty()) {
            Logger4.debug(TAG, "handleOnLoadFinish has task");
            handleOnWaitLoadQueue();
        }
    }

    private void handleOnWaitLoadQueue() {
        if (mWaitLoadQueue.isEmpty() || mHasTaskLoading) {
            CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("mHasTaskLoading : "), mHasTaskLoading);
        } else {
            Logger4.debug(TAG, "handleOnWaitLoadQueue queue is available");
            // peek, not poll: the running bean stays at the head so the finish callback and
            // releaseExtract can find and remove it.
            loadTask(mWaitLoadQueue.peek());
        }
    }

    private void loadTask(ContentExtractTaskBean taskBean) {
        Logger4.debug(TAG, "loadTask");
        if (taskBean == null || mLoadContentCallback == null) {
            Logger4.debug(TAG, "loadTask, task or listener is null");
            return;
        }
        // The timer starts before the flag is set; the callback is stored on the bean and also
        // passed to the worker, which calls it when done.
        startTimer(taskBean);

        mHasTaskLoading = true;
        taskBean.isLoading = true;
        taskBean.setLoadContentCallback(mLoadContentCallback);

        GestureRequestWorker.getsInstance().handleCollectionInvoke(taskBean, mLoadContentCallback);
    }

    /**
     * Each call makes a new Timer whose task runs on that Timer's own thread. Example: a load
     * starts at t=0 and nothing finishes it by t=15000 ms, so the timer cancels itself and reports
     * 1002 through the shared callback, which posts message 2.
     */
    private void startTimer(ContentExtractTaskBean taskBean) {
        Logger4.debug(TAG, "start timer");
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                stopTimer();
                // The flag check lets a finish that already arrived win over the timeout, so 1002
                // is not reported after message 2 has cleared it.
                if (mHasTaskLoading) {
                    mLoadContentCallback.onRequestCollectFinished(1002, taskBean);
                }
                mHasTaskLoading = false;
                Logger4.debug(TAG, "Load timeout.");
            }
        };
        mTimer.schedule(mTimerTask, MAX_LOAD_TIME);
    }

    /**
     * A null intent completes with code 3; null extras return without completing anything. A
     * missing "contentType" reads as 0, which prepareOutputItem treats as unknown. Example: with
     * the end check on, three intents whose end flags are false, false, true give one completion
     * carrying the three items.
     */
    private void notifyGetContentExtractResult(Intent intent) {
        if (intent == null) {
            Logger4.error(TAG, "intent is null,return");
            GestureRequestWorker.getsInstance().handleCollectCompleted(3, null);
            return;
        }
        Bundle bundle = AppUtils3.safeGetExtras(intent);
        if (bundle == null) {
            Logger4.error(TAG, "bundle is null,return");
            return;
        }

        int type = bundle.getInt("contentType");
        boolean needCheckContentRequestEnd = bundle.getBoolean("needCheckContentRequestEnd");
        boolean contentRequestEnd = bundle.getBoolean("contentRequestEnd");
        OutputRule.OutputItem item = new OutputRule.OutputItem();
        item.setType(type);
        item = prepareOutputItem(item, bundle, type);
        if (item != null) {
            mOutputRule.add(item);
        }
        // Without the end check every intent completes at once with the items gathered so far;
        // with it, items accumulate until an intent sets "contentRequestEnd".
        if (needCheckContentRequestEnd) {
            if (contentRequestEnd) {
                GestureRequestWorker.getsInstance().handleCollectCompleted(2, mOutputRule);
                mOutputRule.clear();
            }
        } else {
            GestureRequestWorker.getsInstance().handleCollectCompleted(2, mOutputRule);
            Logger4.debug(TAG, " handleCollectCompleted : 2");
            mOutputRule.clear();
        }
    }

    /**
     * Fills one OutputItem from the bundle keys that belong to collectType: 1 stream URI(s), 2
     * "EditText", 3 a copied document, 4 web text, images and a file in the uuid cache, 5 "url"
     * with "urlIntentStr", 6 a raw file path, 7 "webText". Returns null when it ends with no text
     * and no URI; other results get read access granted to the calling package.
     */
    private OutputRule.OutputItem prepareOutputItem(OutputRule.OutputItem item, Bundle bundle, int collectType) {
        Uri uri = null;
        List<Uri> imgUrlList = new ArrayList<>();
        boolean isMultiImages = false;
        String netAppUri = "";
        String str = "";
        // The caller named in the bundle comes first; the worker's stored caller is the fallback
        // for URI grants.
        String callingPackage = bundle.getString("contentRequestPackage");
        if (TextUtils.isEmpty(callingPackage)) {
            callingPackage = GestureRequestWorker.getsInstance().getCallingPackage();
        }

        switch (collectType) {
            case 2:
                str = bundle.getString("EditText");
                break;
            case 6:
                String filePath = bundle.getString("file_path");
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.parse(filePath);
                }
                break;
            case 5:
                netAppUri = bundle.getString("url");
                String urlIntentStr = bundle.getString("urlIntentStr");
                DebugLog.debug(TAG, StringHelpers.concatFour("url,urlIntentStr:", netAppUri, "--", urlIntentStr));
                if (!TextUtils.isEmpty(urlIntentStr)) {
                    Map<String, Object> extendInfo = item.getExtendInfo();
                    if (extendInfo == null) {
                        extendInfo = new HashMap();
                    }
                    extendInfo.put("urlIntentStr", urlIntentStr);
                    item.setExtendInfo(extendInfo);
                }
                break;
            case 7:
                str = bundle.getString("webText");
                break;
            case 1:
                uri = (Uri) bundle.get("android.intent.extra.STREAM");
                isMultiImages = bundle.getBoolean("isMultiImg");
                if (isMultiImages) {
                    // The list read here may be null; the URI block below then uses an empty list.
                    imgUrlList = bundle.getParcelableArrayList("imgUriList", Uri.class);
                }
                break;
            case 3:
                String srcFilePath = bundle.getString("file_path");
                if (!TextUtils.isEmpty(srcFilePath)) {
                    String dstFilePath = handleDocumentPrepare(srcFilePath);
                    if (!TextUtils.isEmpty(dstFilePath)) {
                        uri = Uri.parse(dstFilePath);
                    }
                }
                break;
            case 4:
                String webText = bundle.getString("webText");
                ArrayList<String> imgPaths = bundle.getStringArrayList("webImage");
                String localMhtFileName = bundle.getString("localMhtFile");
                String uuid = bundle.getString("uuid");
                if (!TextUtils.isEmpty(webText)) {
                    str = webText;
                }
                if (imgPaths != null) {
                    item.setImgUriList(imgPaths);
                }
                // Only the last path segment of "localMhtFile" is used; the item gets a
                // FileProvider URI for that name in the uuid's note cache, with read and write
                // granted. The local uri stays null, so the grant block below does not run for it.
                if (!TextUtils.isEmpty(localMhtFileName) && !TextUtils.isEmpty(uuid)) {
                    String[] files = localMhtFileName.split("/");
                    if (files.length > 0) {
                        String filename = files[files.length - 1];
                        String noteCacheDir = CollectCenterUtils.getNoteCachePath(uuid);
                        File tempFile = new File(MiscUtils2.joinTwo(noteCacheDir, filename));
                        boolean isfileCreateSuccess = FileUtils3.createFolder(tempFile);
                        if (isfileCreateSuccess) {
                            Uri uri2 = FileProvider.getUriForFile(sContext, "com.hihonor.collectcenter.fileprovider", tempFile);
                            sContext.grantUriPermission(callingPackage, uri2, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            item.setUri(uri2.toString());
                        }
                    }
                }
                break;
            default:
                Logger4.warn(TAG, " collect type is unknown, return.");
                break;
        }
        // The network URL is set here, and a file URI set below replaces it.
        if (!TextUtils.isEmpty(netAppUri)) {
            item.setUri(netAppUri);
        }
        // Checks the item URI too, so case 4 and case 5 items with only a URI are still returned.
        if (TextUtils.isEmpty(str) && uri == null && item.getUri() == null) {
            return null;
        }

        // 超过 NAX_TEXT_SIZE 的长文字转存为文件，否则直接作为文本输出
        if (!TextUtils.isEmpty(str)) {
            boolean isNeedSave = false;
            // Example: 102400 characters stay inline as text; 102401 are written to
            // "<millis>_temp.txt" in the cache dir and sent as a FileProvider URI only. If that
            // write fails, the text is left out of the item.
            if (str.length() > NAX_TEXT_SIZE) {
                isNeedSave = true;
            }
            if (isNeedSave) {
                String name = System.currentTimeMillis() + "_temp.txt";
                String filePath = FileUtils2.writeTextToFile(str, name, sContext.getCacheDir().getPath());
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    uri = FileProvider.getUriForFile(sContext, "com.hihonor.collectcenter.fileprovider", file);
                }
            } else {
                item.setText(str);
            }
        }

        // Setting imgUriList here replaces the list set in case 4. For multi-image items read
        // access is granted on each list URI instead of the main one; grant failures are only
        // logged.
        if (uri != null) {
            item.setUri(uri.toString());
            Logger4.debug(TAG, "prepareOutputItem mCallingPackage : " + callingPackage);
            List<Uri> uris;
            if (imgUrlList != null) {
                uris = imgUrlList;
            } else {
                uris = new ArrayList<>();
            }
            List<String> collect = uris.stream().map(Uri::toString)
                    .collect(Collectors.toCollection(ArrayList::new));
            item.setImgUriList((ArrayList<String>) collect);
            try {
                if (!TextUtils.isEmpty(callingPackage)) {
                    if (isMultiImages) {
                        for (Uri uriS : (List<Uri>) uris) {
                            sContext.grantUriPermission(callingPackage, uriS, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else {
                        sContext.grantUriPermission(callingPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            } catch (SecurityException e) {
                Logger4.debug(TAG, "SecurityException has no permission for uri");
            } catch (Exception e) {
                Logger4.debug(TAG, "catch exception while grantUriPermission.");
            }
        }
        return item;
    }

    private String handleDocumentPrepare(String filePath) {
        // 判断提取的地址
        if (filePath.startsWith("content://")) {
            return filePath;
        } else {
            String fileName = FileUtils2.getFileName(filePath);
            String tempFolder = CollectCenterUtils.getTempImagePath();
            File tempFile;
            if (ExportUtils.isInPrivateData(filePath) || ExportUtils.isInAndroidData(filePath)) {
                // Android/data 或 /data 目录下的文件先复制到临时目录
                Pair<Boolean, String> result = ApkUpgradeDataManager.copyPrivateFileByFileManagerEx(sContext, filePath, tempFolder);
                if (!result.first && CollectCenterUtils.isChinaArea()) {
                    result = ApkUpgradeDataManager.copyPrivateFileByFileManager(sContext, filePath, tempFolder);
                }
                if (result.second == null) {
                    Logger4.debug(TAG, "handleDocumentPrepare return, result or result.second is null.");
                    return "";
                }
                tempFile = new File(result.second);
            } else {
                if (tempFolder == null) {
                    Logger4.debug(TAG, "handleDocumentPrepare return, cacheDir or filePath is null.");
                    return "";
                }
                tempFile = new File(tempFolder, fileName);
                File file = new File(filePath);
                if (file.exists()) {
                    FileUtils2.copyFileNio(file, tempFile);
                }
            }
            return FileProvider.getUriForFile(sContext, "com.hihonor.collectcenter.fileprovider", tempFile).toString();
        }
    }

    /**
     * Only URIs whose path contains the collect center tempImage cache segment are copied into the
     * cache dir and rewritten to a FileProvider URI; others come back unchanged, and a failed copy
     * gives null.
     */
    private Uri prepareImageUri(Uri uriReal) {
        if (uriReal != null && uriReal.getPath() != null) {
            String fileName = FileUtils2.getFileName(uriReal.getPath());
            File cacheDir = sContext.getCacheDir();
            File outputImage = new File(cacheDir, fileName);
            if (uriReal.getPath().contains("/.com.hihonor.collectcenter/cache/data/local/tempImage/")) {
                File file = FileUtils2.copyFileByUri(sContext, uriReal, outputImage);
                if (file == null) {
                    return null;
                }
                uriReal = FileProvider.getUriForFile(sContext, "com.hihonor.collectcenter.fileprovider", file);
            }
        }
        return uriReal;
    }

    /**
     * Called from both the handler thread and the timer thread; safe to repeat, since the fields
     * are nulled after cancelling so a later call does nothing.
     */
    public void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
