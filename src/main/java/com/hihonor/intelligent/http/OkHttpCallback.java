package com.hihonor.intelligent.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:okhttp回调
 *
 */
public interface OkHttpCallback {
    /**
     * 请求失败
     */
    void onFailure(Request request, Exception e);

    /**
     * 网络请求处理出错
     */
    void onError(Response response);

    /**
     * 请求成功
     */
    void onSuccess(Response response);
}
