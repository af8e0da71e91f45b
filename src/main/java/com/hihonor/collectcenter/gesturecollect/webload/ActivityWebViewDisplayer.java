/*
 * Opens a URL in the app's own WebView screen. It stores the download callback in a shared
 * concurrent cache under a freshly generated id. It then starts WebViewActivity with that id, the
 * URL and the link rules as intent extras.
 */
package com.hihonor.collectcenter.gesturecollect.webload;

import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.gesturecollect.config.WebSourceLinkConfig;
import com.hihonor.collectcenter.view.main.WebViewActivity;

import java.security.SecureRandom;
import java.util.ArrayList;

import unnamed.ConcurrentCacheHolder;
import unnamed.VideosCallback;

/**
 * 默认浏览器模式
 *
 */
public class ActivityWebViewDisplayer implements IWebViewDisplayer {
    @Override
    public void displayWebView(Context context, String url,
                               ArrayList<WebSourceLinkConfig.WebLinkRule> webLinkRuleList, VideosCallback downLoadCallBack) {
        // 读取静态字段以确保 WebViewActivity 已完成类初始化
        int requestCount = WebViewActivity.DEFAULT_CODE;
        // The id is "callback_", the current milliseconds and a random number from 0 to 999, for
        // example callback_<millis>_417. The same string is both the cache key and the
        // "callBackId" extra.
        String callBackId = "callback_" + System.currentTimeMillis() + "_" + new SecureRandom().nextInt(1000);
        ConcurrentCacheHolder.cache.put(callBackId, downLoadCallBack);
        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("callBackId", callBackId);
        webIntent.putExtra("extra_url", url);
        webIntent.putParcelableArrayListExtra("patch_result", webLinkRuleList);
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity, and the caller's context may be any kind.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);

    }

}
