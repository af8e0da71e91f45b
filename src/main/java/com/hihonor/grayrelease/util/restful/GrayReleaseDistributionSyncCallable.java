/*
 * Sends one request to the gray-release distribution service that describes this device and app,
 * then hands the answer to a GrayReleaseTest handle. call reads values from the GrayReleaseConfig
 * into a map: package, version code, detailed system version, serial number in Base64 and hex,
 * product name, user type, address and apiVersion 2. It serialises that map to JSON and posts it
 * with a JWT from ServiceAuthUtils in the Authorization header. The outcome reaches the caller
 * only through the handle's loadError or loadSuccess, and each return statement in call yields
 * null.
 */
package com.hihonor.grayrelease.util.restful;

import android.util.Log;

import com.hihonor.grayrelease.util.GrayReleaseConfig;
import com.hihonor.grayrelease.util.GrayReleaseTest;
import com.hihonor.grayrelease.util.HttpReqUtils;
import com.hihonor.grayrelease.util.HttpRsqUtils;
import com.hihonor.grayrelease.util.JsonUtils;
import com.hihonor.grayrelease.util.ServiceAuthUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灰度分布情况服务同步调用处理
 */
public class GrayReleaseDistributionSyncCallable implements Callable<Void> {
    /**
     * log标签
     */
    public static final String TAG = GrayReleaseDistributionSyncCallable.class.getSimpleName();

    /**
     * APP配置信息
     */
    private final GrayReleaseConfig config;

    /**
     * 服务接口地址
     */
    private final String distributeUrl;

    /**
     * 灰度回调处理
     */
    private final GrayReleaseTest.GrayReleaseTestHandle grayReleaseTestHandle;

    /**
     * Runs synchronously on the calling thread. The response passes three checks in order: a
     * response with status 200, a non-empty body, and a body that parses as a JSON object. The
     * first check that fails calls loadError and returns, so loadSuccess only ever receives a
     * successfully parsed object.
     */
    @Override
    public Void call() {
        Log.i(TAG, "GrayReleaseDistributionSyncCallable call start");
        Map<String, Object> data = new HashMap<>();
        data.put("appPackage", config.getAppPackageName());
        data.put("appVersion", config.getAppVersionCode());
        data.put("systemVersion", config.getMagicOsDetailVersion());
        data.put("oceanSn", config.getSnBase64());
        data.put("portraySn", config.getSnHex());
        data.put("productName", config.getProductName());
        data.put("userType", config.getUserLogType());
        data.put("address", config.getAddress());
        data.put("apiVersion", 2);
        Log.i(TAG, "GrayReleaseDistributionSyncCallable param end");
        Log.i(TAG, "ServiceAuthUtils.getJwtToken start");
        // A token is fetched before every post. Its value goes into the Authorization header
        // exactly as returned, with no prefix added here.
        String jwt = ServiceAuthUtils.getJwtToken();
        Log.i(TAG, "ServiceAuthUtils.getJwtToken end");
        Log.i(TAG, "postData toString start");
        String postData = JsonUtils.toJsonString(data);
        Log.i(TAG, "postData toString end");
        Log.i(TAG, "post start");
        HttpRsqUtils result = HttpReqUtils.builder()
                .setUrl(distributeUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("JwtModel", "JwtModel")
                .addHeader("Authorization", jwt)
                .setAddPostStrData(postData)
                .post();
        Log.i(TAG, "post end");
        // Only status 200 counts as success. Any other code, including other 2xx codes such as
        // 204, takes the loadError path.
        if (result == null || result.getResponseCode() != 200) {
            if (result != null) {
                Log.i(TAG, "Request grayscale information exception:" + result.getResponseMessage());
            } else {
                Log.i(TAG, "Request grayscale information exception, response is empty");
            }
            Log.i(TAG, "post error,loadError callback");
            grayReleaseTestHandle.loadError();
            return null;
        }
        Log.i(TAG, "post success,loadSuccess,get resultData");
        String resultData = result.getText();
        // A 200 response with a null or empty body is treated as a failure and never reaches
        // JSONObject, whose constructor throws on empty text.
        if (resultData == null || resultData.isEmpty()) {
            Log.i(TAG, "Request grayscale information exception, response body is empty");
            Log.i(TAG, "post error,loadError callback");
            grayReleaseTestHandle.loadError();
            return null;
        }
        try {
            Log.i(TAG, "post success,loadSuccess callback");
            grayReleaseTestHandle.loadSuccess(new JSONObject(resultData));
            return null;
        } catch (JSONException e) {
            Log.i(TAG, "Request grayscale information exception, interface request exception");
            grayReleaseTestHandle.loadError();
            return null;
        }
    }

    /**
     * 初始化
     *
     * @param distributeUrl 服务接口地址
     * @param config 灰度测试配置
     * @param grayReleaseTestHandle 灰度模块事件回调
     */
    public GrayReleaseDistributionSyncCallable(String distributeUrl, GrayReleaseConfig config, GrayReleaseTest.GrayReleaseTestHandle grayReleaseTestHandle) {
        // Stores the references as given. config is only read when call runs, so changes made to
        // it between construction and call show up in the request.
        this.config = config;
        this.distributeUrl = distributeUrl;
        this.grayReleaseTestHandle = grayReleaseTestHandle;
    }
}
