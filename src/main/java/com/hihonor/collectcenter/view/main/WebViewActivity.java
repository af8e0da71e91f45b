/*
 * Loads one URL in several hidden WebViews, one for each rule that has JS codes, and gathers the
 * video play URLs that their clients collect into a shared list. The window is made untouchable
 * and the task is sent back. Each WebView gets a user-agent variant and its rule's JS codes
 * through a CustomWebViewClient that shares the counters, the uaLoadState map and the URL list
 * with this activity. checkAllLoaded decides when a round is over: with URLs it ends through
 * finishWithSuccess, and without them startRetryMechanism2 schedules resetAndReload after a delay,
 * up to three times. A TimeoutRunnable is posted once at creation, and isFinished guards against
 * delivering results twice.
 */
package com.hihonor.collectcenter.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.gesturecollect.config.WebSourceLinkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ConcurrentCacheHolder;
import unnamed.CustomWebViewClient;
import unnamed.ExtractVideoCallback;
import unnamed.LoadStateCallback;
import unnamed.Logger4;
import unnamed.TimeoutRunnable;
import unnamed.VideosCallback;

public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public VideosCallback videoCallback;
    public String url;
    /**
     * Shared with every CustomWebViewClient; checkAllLoaded treats a round as complete only when
     * the total and increment counts are equal, and resetAndReload zeroes both.
     */
    public final AtomicInteger jsCodeTotalCount = new AtomicInteger(0);
    public final AtomicInteger jsCodeIncrementCount = new AtomicInteger(0);
    /**
     * Keyed by each rule's ua value, with true marking that ua as loaded; rules with the same ua
     * share one entry.
     */
    public final ConcurrentHashMap uaLoadState = new ConcurrentHashMap<>();
    // 保证线程安全
    public final List videoPlayUrls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Holds the WebViews for the activity's whole life; onDestroy detaches and destroys each one.
     */
    public final ArrayList mWebViews = new ArrayList<WebView>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts retries already scheduled and is never reset, so the limit of three covers the whole
     * run.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    private static final int MAX_RETRY_COUNT = 3;
    private static final long RETRY_DELAY = 2000; // 2秒重试间隔
    private static final long MAX_EXECUTION_TIME = 12000; // 12秒最大执行时间

    /**
     * Set by every ending path; finishWithSuccess checks it before calling checkOk, and
     * retryRunnable checks it before reloading.
     */
    public boolean isFinished = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this flag, the full-size WebViews added to the decor view below get no touch input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // With false, the task is moved back only when this activity is the root of its task.
        moveTaskToBack(false);

        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("patch_result");
        url = getIntent().getStringExtra("extra_url");

        Log.i("WebViewActivity", "url:" + url);
        String callbackId = getIntent().getStringExtra("callBackId");
        // The callback is taken out of the shared cache under callBackId, and later code casts it
        // to ExtractVideoCallback.
        videoCallback = (VideosCallback) ConcurrentCacheHolder.cache.remove(callbackId);

        // With no rules, an empty URL or one not starting with http, no WebView is created.
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
            return;
        }else if ("".equals(url)||(!url.startsWith("http")&&!url.startsWith("https"))){
            return;
        }

        // This single LoadStateCallback, built on the activity, is handed to every client.
        LoadStateCallback productInfoCallback = new LoadStateCallback(this);

        // 遍历解析包含多个WebLinkRule的ArrayList
        for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
            // A rule that throws here, for example on a failed cast, is logged and skipped, and
            // the other rules still get their WebViews.
            try {
                WebSourceLinkConfig.WebLinkRule rule = (WebSourceLinkConfig.WebLinkRule) parcelableArrayListExtra.get(i);
                int userAgent = rule.getUa();
                List<String> jsCodes = rule.getJsCodes();
                // Rules without JS codes get no WebView and no uaLoadState entry, so the rounds
                // never wait on them.
                if (jsCodes.isEmpty()) {
                    Log.i("WebViewActivity", "jsCodes.size() == 0");
                    continue;
                }

                Log.i("WebViewActivity", "创建WebView:");
                WebView webView = new WebView(this);
                WebSettings webSettings = webView.getSettings();

                // 启用JavaScript
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                WebView.setWebContentsDebuggingEnabled(false);
                Log.i("WebViewActivity", "uaLoadState.put(userAgent,false)");
                // Each ua starts unloaded, and checkAllLoaded waits until every entry turns true.
                uaLoadState.put(userAgent, false);

                webView.setWebViewClient(new CustomWebViewClient(
                        userAgent, jsCodes, videoPlayUrls,
                        jsCodeTotalCount, jsCodeIncrementCount,
                        uaLoadState, productInfoCallback
                ));

                String userAgentString = webSettings.getUserAgentString();

                // Even ua values keep the default user agent; odd ones drop the Mobile and Android
                // tokens and put a space after every semicolon, so "(Linux; Android 13; K)"
                // becomes "(Linux;   13;  K)".
                if (userAgent % 2 == 0){
                    Log.i("WebViewActivity", "userAgent:userAgent%2==0");
                    webSettings.setUserAgentString(userAgentString);
                }else{
                    Log.i("WebViewActivity", "userAgent:userAgent%2!=0");
                    String newUA = userAgentString
                            .replaceAll("Mobile", "")
                            .replaceAll("Android", "")
                            .replaceAll(";", "; ");
                    webSettings.setUserAgentString(newUA);
                }

                mWebViews.add(webView);
            } catch (Exception e) {
                Log.e("WebViewActivity", "Error processing rule: " + e.getMessage());
            }
        }

        //执行加载
        Log.i("WebViewActivity", "开始初始加载。");

        // Loading starts only after all WebViews are built; each one fills the window and loads
        // the same URL.
        for (WebView mWebView : (ArrayList<WebView>) mWebViews) {
            // 设置WebView布局参数
            mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 将WebView添加到DecorView
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(mWebView);

            mWebView.loadUrl(url);
        }

        if (!mWebViews.isEmpty()) {
            // 设置最大执行时间
            Log.i("WebViewActivity", "启动超时监控。");
            // Posted once; retries remove only retryRunnable, so this 12-second limit counts from
            // creation across all retries, and three 2-second retry delays already use 6 of those
            // seconds.
            mainHandler.postDelayed(new TimeoutRunnable(this), MAX_EXECUTION_TIME);
        }
    }

    // 所有JS执行完毕且所有UA加载完成时，按结果决定结束或重试
    public static void checkAllLoaded(WebViewActivity activity) {
        // Locks on uaLoadState so that reading the counts and the map and choosing success or
        // retry happen as one step for callers holding the same lock.
        synchronized (activity.uaLoadState) {
            int totalCount = activity.jsCodeTotalCount.get();
            int incrementCount = activity.jsCodeIncrementCount.get();
            // Example: 5 JS codes counted in total but only 4 done means the round is still open,
            // and nothing happens.
            boolean countsMatch = totalCount == incrementCount;
            boolean allLoaded = true;
            // An empty map leaves allLoaded true.
            for (Object loaded : activity.uaLoadState.values()) {
                if (!(Boolean) loaded) {
                    allLoaded = false;
                    break;
                }
            }
            if (countsMatch && allLoaded) {
                // A complete round that found URLs ends the run; one that found none asks for a
                // retry.
                if (!activity.videoPlayUrls.isEmpty()) {
                    Log.i("WebViewActivity",
                            "handleSuccess,成功时候的jsCodeTotalCount:" + activity.jsCodeTotalCount.get()
                            + ",jsCodeIncrementCount:" + activity.jsCodeIncrementCount.get());
                    activity.finishWithSuccess();
                } else {
                    Log.i("WebViewActivity", "startRetryMechanism()");
                    Log.i("WebViewActivity",
                            "startRetryMechanism,重试时候的jsCodeTotalCount:" + activity.jsCodeTotalCount.get()
                            + ",jsCodeIncrementCount:" + activity.jsCodeIncrementCount.get());
                    activity.startRetryMechanism2();
                }
            }
        }
    }

    public static void handleTimeout(WebViewActivity activity) {
        // Drops any pending retry before marking the run finished, so no reload follows the
        // timeout.
        activity.mainHandler.removeCallbacksAndMessages(null);
        activity.isFinished = true;
        if (activity.videoCallback != null) {
            List<String> result = activity.videoPlayUrls;
            // Without URLs this only logs and never calls checkOk; the activity finishes in both
            // cases.
            if (!result.isEmpty()) {
                Log.i("WebViewActivity", "handleTimeout 执行超时 !videoPlayUrls.isEmpty()");
                ((ExtractVideoCallback) activity.videoCallback).checkOk(result);
            } else {
                Log.i("WebViewActivity", "handleTimeout 执行超时 !videoPlayUrls.timeOut()");
                ExtractVideoCallback callback = (ExtractVideoCallback) activity.videoCallback;
                Logger4.debug("VideoUtils", "extractVideoUrls: timeout");
                if (callback.delegate != null) {
                    Logger4.info("CommonUtilMethod", "视频提取超时");
                }
            }
        }
        activity.finish();
    }

    // 重置状态并重新加载所有WebView
    public static void resetAndReload(WebViewActivity activity) {
        // The counters restart from zero so the next round is compared on its own totals.
        // Every uaLoadState entry is set back to false, so the round waits for all WebViews again.
        activity.videoPlayUrls.clear();
        activity.jsCodeTotalCount.set(0);
        activity.jsCodeIncrementCount.set(0);
        for (Object key : activity.uaLoadState.keySet()) {
            activity.uaLoadState.put(key, false);
        }
        for (WebView currentWebView : (ArrayList<WebView>) activity.mWebViews) {
            // The cast holds because onCreate sets a CustomWebViewClient on every WebView in
            // mWebViews.
            CustomWebViewClient client = (CustomWebViewClient) currentWebView.getWebViewClient();
            client.finished = false;
            currentWebView.loadUrl(activity.url);
        }
    }

    public final void finishWithSuccess() {
        List<String> result = videoPlayUrls;
        Log.i("WebViewActivity", "执行成功，videoPlayUrls: " + result);
        // isFinished stops a second delivery when the timeout or the retry limit has already ended
        // the run; finish still runs.
        if (videoCallback != null && !isFinished) {
            ((ExtractVideoCallback) videoCallback).checkOk(result);
        }
        isFinished = true;
        mainHandler.removeCallbacksAndMessages(null);
        finish();
    }

    // 重试机制
    public final void startRetryMechanism2() {
        // retryCount starts at 0, so calls that read 0, 1 and 2 schedule retries 1 to 3, and the
        // next call reads 3 and ends the run with whatever URLs exist.
        int currentCount = retryCount.get();

        // 使用>=而不是>来确保达到指定重试次数
        if (currentCount >= MAX_RETRY_COUNT) {
            Log.i("WebViewActivity", "达到最大重试次数:" + retryCount);
            if (!isFinished) {
                isFinished = true;
                mainHandler.removeCallbacksAndMessages(null);
                List<String> finalResult = videoPlayUrls;
                Log.i("WebViewActivity", "重试次数用尽，最终结果: " + finalResult);
                if (videoCallback != null) {
                    // With no URLs after the last retry this only logs and does not call checkOk.
                    if (!finalResult.isEmpty()) {
                        Log.i("WebViewActivity", "达到最大重试次数:handleFinalResult() mVideosCallback.checkOk()");
                        ((ExtractVideoCallback) videoCallback).checkOk(finalResult);
                    } else {
                        Log.i("WebViewActivity", "达到最大重试次数:handleFinalResult() mVideosCallback.timeOut()");
                        Logger4.debug("VideoUtils", "extractVideoUrls: timeout");
                        if (((ExtractVideoCallback) videoCallback).delegate != null) {
                            Logger4.info("CommonUtilMethod", "视频提取超时");
                        }
                    }
                }
                finish();
            }
            return;
        }

        if (!isFinished) {
            // 重试次数加1
            retryCount.incrementAndGet();
            Log.i("WebViewActivity", "开始第 " + retryCount.get() + " 次重试");

            // 延迟后重置状态并重新加载
            Runnable retryRunnable = this.retryRunnable;
            // Removing before posting keeps at most one retryRunnable queued, due 2 seconds after
            // the latest call.
            mainHandler.removeCallbacks(retryRunnable);
            mainHandler.postDelayed(retryRunnable, RETRY_DELAY);
        }
    }

    public final Runnable retryRunnable = new Runnable() {
        @Override
        public final void run() {
            // Skips a retry that fires after the run has ended.
            if (!isFinished) {
                Log.i("WebViewActivity", "开始执行第 " + retryCount.get() + " 次重试");
                resetAndReload(WebViewActivity.this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the timeout and any pending retry so neither runs against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        for (WebView webView : (ArrayList<WebView>) mWebViews) {
            // Each WebView is detached from the decor view before it is destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

}
