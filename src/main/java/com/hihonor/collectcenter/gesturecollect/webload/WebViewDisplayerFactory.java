/*
 * Picks the displayer to use: createDisplayer returns a new ActivityWebViewDisplayer on each call.
 */
package com.hihonor.collectcenter.gesturecollect.webload;

/**
 *  浏览模式定义
 *
 */
public class WebViewDisplayerFactory {

    public WebViewDisplayerFactory() {
    }

    public static IWebViewDisplayer createDisplayer() {
        return new ActivityWebViewDisplayer();
    }
}
