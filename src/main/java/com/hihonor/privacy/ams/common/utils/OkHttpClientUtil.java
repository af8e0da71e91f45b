/*
 * Sends OkHttp requests through the client returned by
 * NetworkKitClientSingleton.getOkHttpClient(), which is fetched again on every call.
 * doAsyncRequest queues the call and reports to the given callback, while doSyncRequest blocks the
 * calling thread until a response arrives or an IOException is thrown.
 */
package com.hihonor.privacy.ams.common.utils;

import com.hihonor.privacy.ams.http.NetworkKitClientSingleton;

import unnamed.HttpResponseCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientUtil {
    /**
     * OkHttpClient 异步请求
     *
     * @param response  请求
     * @param callback 回调
     */
    public static void doAsyncRequest(Request response, HttpResponseCallback callback) {
        getHttpClient().newCall(response).enqueue(callback);
    }

    /**
     * OkHttpClient 同步请求
     *
     * @param response 请求
     * @return 响应结果
     */
    public static Response doSyncRequest(Request response) throws java.io.IOException {
        return getHttpClient().newCall(response).execute();
    }

    private static OkHttpClient getHttpClient() {
        return NetworkKitClientSingleton.getOkHttpClient();
    }
}
