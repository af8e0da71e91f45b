/*
 * Contract for showing a URL in a web view, together with link rules and a callback for downloads.
 */
package com.hihonor.collectcenter.gesturecollect.webload;

import android.content.Context;

import com.hihonor.collectcenter.gesturecollect.config.WebSourceLinkConfig;

import java.util.ArrayList;

import unnamed.VideosCallback;

/**
 * 浏览器模式接口
 *
 */
public interface IWebViewDisplayer {
    public void displayWebView(Context context, String url,
                               ArrayList<WebSourceLinkConfig.WebLinkRule> webLinkRuleList, VideosCallback downLoadCallBack);
}
