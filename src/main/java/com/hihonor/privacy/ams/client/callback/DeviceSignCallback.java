/*
 * Receives the HTTP outcome of a device sign request and feeds it into the sign cache. A network
 * failure logs and calls CacheHelper.setErrorCache for the request. Any response goes to
 * SignResponseProcessor.process with this request and with cleanupRepairCache as the success
 * handler. The isRepairTask flag is fixed at construction; it picks the log tag and decides
 * whether a success also deletes the device sign error cache entry.
 */
package com.hihonor.privacy.ams.client.callback;

import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.device.DeviceSignRequest;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.IOException;

import unnamed.HttpResponseCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 设备签约结果调用
 *
 */
public class DeviceSignCallback implements HttpResponseCallback {

    private final DeviceSignRequest deviceSignRequest;

    // 是否为错误签约补偿的任务
    private final boolean isRepairTask;

    private final String TAG;


    public DeviceSignCallback(DeviceSignRequest deviceSignRequest) {
        // This constructor treats the request as a first attempt, so a success never deletes a
        // device error cache entry.
        this(deviceSignRequest, false);
    }

    public DeviceSignCallback(
            DeviceSignRequest deviceSignRequest, boolean isRepairTask) {
        this.deviceSignRequest = deviceSignRequest;
        this.isRepairTask = isRepairTask;
        this.TAG = isRepairTask ? "DeviceRepairSignCallback" : "DeviceSignCallback";
    }


    /**
     * HTTP异常回调函数
     *
     */
    @Override
    public void onFailure(Call call, IOException e) {
        HLog.e(TAG, "Device sign network exception：" + e.getMessage());
        CacheHelper.getInstance().setErrorCache(this.deviceSignRequest);
    }

    /**
     * HTTP Response返回值处理
     *
     * @param call the call
     * @param response the response
     */
    @Override
    public void onResponse(Call call, Response response) throws java.io.IOException {
        SignResponseProcessor.process(response, TAG, deviceSignRequest,
                this::cleanupRepairCache);
    }

    private void cleanupRepairCache() {
        if (isRepairTask) {
            // 移除设备签约错误的缓存
            CacheHelper.getInstance().deleteSignDeviceErrorCache(deviceSignRequest);
        }
    }
}
