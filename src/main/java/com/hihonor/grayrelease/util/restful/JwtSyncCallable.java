/*
 * Requests a JWT from the token service by posting the privateKey and publicKey values as
 * post-data entries under a JSON content-type header. The raw response body is returned as the
 * token only when the status is 200. Any other status, or a null response, is logged and yields
 * null, so callers must handle a null token.
 */
package com.hihonor.grayrelease.util.restful;

import android.util.Log;

import com.hihonor.grayrelease.util.HttpReqUtils;
import com.hihonor.grayrelease.util.HttpRsqUtils;

import java.util.concurrent.Callable;

/**
 * Jwt令牌服务同步调用处理
 */
public class JwtSyncCallable implements Callable<String> {
    /**
     * log标签
     */
    public static final String TAG = JwtSyncCallable.class.getSimpleName();

    /**
     * 服务接口地址
     */
    private String url;

    /**
     * 加密后用于Jwt令牌申请的消息私钥
     */
    private String privateKey;

    /**
     * 加密后用于Jwt令牌申请的消息公钥
     */
    private String publicKey;

    /**
     * Each call issues a fresh request, with no retry or caching here. The body text is returned
     * without any parsing or trimming.
     */
    @Override
    public String call() {
        Log.i(TAG, "JwtSyncCallable call start");
        HttpRsqUtils result = HttpReqUtils.builder()
                .setUrl(url)
                .addHeader("Content-Type", "application/json")
                .addPostData("privateKey", privateKey)
                .addPostData("publicKey", publicKey)
                .post();
        Log.i(TAG, "JwtSyncCallable call end");
        if (result != null && result.getResponseCode() == 200) {
            return result.getText();
        }
        if (result != null) {
            Log.i(TAG, "JwtSyncCallable exception:" + result.getResponseMessage());
        } else {
            Log.i(TAG, "JwtSyncCallable exception, response is empty");
        }
        return null;
    }

    /**
     * 初始化
     *
     * @param url       服务接口地址
     * @param privateKey 加密后用于Jwt令牌申请的消息私钥
     * @param publicKey  加密后用于Jwt令牌申请的消息公钥
     */
    public JwtSyncCallable(String url, String privateKey, String publicKey) {
        // The fields are not final, but in the shown code they are assigned only here.
        this.url = url;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
