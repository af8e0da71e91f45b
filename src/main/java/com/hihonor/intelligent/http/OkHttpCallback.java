package com.hihonor.intelligent.http;

import unnamed.HttpResponse;
import unnamed.InputValue;

/**
 * Description:okhttp回调
 *
 */
public interface OkHttpCallback {
    /**
     * 请求失败
     */
    void onFailure(InputValue request, Exception e);

    /**
     * 网络请求处理出错
     */
    void onError(HttpResponse response);

    /**
     * 请求成功
     */
    void onSuccess(HttpResponse response);
}
