/*
 * Callbacks through which export code closes the host page or its loading view.
 */
package com.hihonor.collectcenter.export;

public interface OnActivityListener {
    /**
     * 关闭页面回调
     */
    void onFinishActivity();

    /**
     * 关闭加载页面回调
     */
    void closeLoading();
}
