/*
 * Uploads a batch of LogInfo records to the log collection service and returns the service's
 * parsed reply. call serialises the list to JSON, posts it with a JWT Authorization header, and
 * then empties the list. A null response, a non-200 status or an empty body calls the handle's
 * loadError and returns null. A body that parses is passed to loadSuccess and also returned.
 */
package com.hihonor.grayrelease.util.restful;

import android.util.Log;

import com.hihonor.grayrelease.bean.dto.LogInfo;
import com.hihonor.grayrelease.util.GrayReleaseTest;
import com.hihonor.grayrelease.util.HttpReqUtils;
import com.hihonor.grayrelease.util.HttpRsqUtils;
import com.hihonor.grayrelease.util.JsonUtils;
import com.hihonor.grayrelease.util.ServiceAuthUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灰度请求日志收集服务同步调用处理
 */
public class GrayReleaseLogSyncCallable implements Callable<JSONObject> {
    /**
     * log标签
     */
    public static final String TAG = GrayReleaseLogSyncCallable.class.getSimpleName();

    /**
     * 上送的日志记录
     */
    private final List<LogInfo> logInfos;

    /**
     * 服务接口地址
     */
    private final String logUrl;

    /**
     * 灰度回调处理
     */
    private final GrayReleaseTest.GrayReleaseTestHandle grayReleaseTestHandle;

    /**
     * Parse failures are not caught here. A body that is not a JSON object makes the JSONObject
     * constructor throw JSONException out of call; by then the list has been cleared, and neither
     * handle callback has run.
     */
    @Override
    public JSONObject call() throws JSONException {
        Log.i(TAG, "GrayReleaseLogSyncCallable call start");
        Log.i(TAG, "ServiceAuthUtils.getJwtToken start");
        String jwt = ServiceAuthUtils.getJwtToken();
        Log.i(TAG, "ServiceAuthUtils.getJwtToken end");
        Log.i(TAG, "postData toString start");
        String postData = JsonUtils.toJsonString(logInfos);
        Log.i(TAG, "postData toString end");
        Log.i(TAG, "post start");
        HttpRsqUtils result = HttpReqUtils.builder()
                .setUrl(logUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("JwtModel", "JwtModel")
                .addHeader("Authorization", jwt)
                .setAddPostStrData(postData)
                .post();
        Log.i(TAG, "post end");
        // The caller's list is emptied right after the post and before the result is checked, so
        // it is empty on every return, whether the post succeeded or not. The list must be
        // mutable, or clear throws UnsupportedOperationException.
        logInfos.clear();
        if (result == null || result.getResponseCode() != 200) {
            if (result != null) {
                Log.i(TAG, "send logs exception:" + result.getResponseMessage());
            } else {
                Log.i(TAG, "send logs exception, response is empty");
            }
            Log.i(TAG, "post error,loadError callback");
            grayReleaseTestHandle.loadError();
            return null;
        }
        Log.i(TAG, "post success,loadSuccess,get resultData");
        String resultData = result.getText();
        if (resultData == null || resultData.isEmpty()) {
            Log.i(TAG, "post error,loadError callback");
            grayReleaseTestHandle.loadError();
            return null;
        }
        Log.i(TAG, "post success,loadSuccess callback");
        // Parsing happens before loadSuccess, so the handle is only called with a parsed object,
        // and that same instance is returned to whoever submitted the callable.
        JSONObject jsonObject = new JSONObject(resultData);
        grayReleaseTestHandle.loadSuccess(jsonObject);
        return jsonObject;
    }

    /**
     * 初始化
     *
     * @param logUrl 服务接口地址
     * @param logInfos 上送的日志记录
     * @param grayReleaseTestHandle 灰度模块事件回调
     */
    public GrayReleaseLogSyncCallable(String logUrl, List<LogInfo> logInfos, GrayReleaseTest.GrayReleaseTestHandle grayReleaseTestHandle) {
        // Keeps a reference to the caller's list rather than a copy, which is why clearing it in
        // call is visible to the caller.
        this.logInfos = logInfos;
        this.logUrl = logUrl;
        this.grayReleaseTestHandle = grayReleaseTestHandle;
    }
}
