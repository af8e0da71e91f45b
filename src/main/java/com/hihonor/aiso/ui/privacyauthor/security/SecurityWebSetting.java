/*
 * Applies one fixed WebView configuration. JavaScript and zoom gestures are turned on, while
 * content-provider access, file access, cross-file-URL access and geolocation are turned off and
 * caching is disabled. A null WebView or a null settings object leaves everything unchanged.
 */
package com.hihonor.aiso.ui.privacyauthor.security;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class SecurityWebSetting {
  private SecurityWebSetting() {
  }

  public static void adaptWebViewSetting(WebView webview) {
    if (webview == null) {
      return;
    }
    WebSettings websetting = webview.getSettings();
    if (websetting == null) {
      return;
    }
    // 启用JavaScript
    websetting.setJavaScriptEnabled(true);
    // 支持放大、缩小
    websetting.setBuiltInZoomControls(true);
    // Zoom gestures stay enabled from the line above, but the on-screen zoom buttons are hidden.
    websetting.setDisplayZoomControls(false);

    // 禁止访问手机上已保存的内容提供者的内容
    websetting.setAllowContentAccess(false);

    // 禁止访问文件系统中的文件
    websetting.setAllowFileAccess(false);

    // 禁止js获取用户地理位置
    websetting.setGeolocationEnabled(false);

    // 禁止以 file URL 形式加载的JS访问其它 file URL 的内容
    websetting.setAllowFileAccessFromFileURLs(false);

    // 禁止JS访问其它源包括 file schemes 在内的所有内容
    websetting.setAllowUniversalAccessFromFileURLs(false);

    // 不使用缓存，只从网络获取数据
    websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

}
