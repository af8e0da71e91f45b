/*
 * Sign callback for user sign requests: a network failure logs and calls setErrorCache for the
 * request. Every HTTP response is passed to SignResponseProcessor.process, which decides the cache
 * outcome and may call cleanupRepairCache.
 */
package com.hihonor.privacy.ams.client.callback;

import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.user.UserSignRequest;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.IOException;

import unnamed.HttpResponseCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户签约结果调用
 *
 */
public class UserSignCallback implements HttpResponseCallback {

    private final UserSignRequest userSignRequest;

    // 是否为错误签约补偿的任务
    private final boolean isRepairTask;

    private final String TAG;

    public UserSignCallback(UserSignRequest userSignRequest) {
        this(userSignRequest, false);
    }


    public UserSignCallback(UserSignRequest userSignRequest, boolean isRepairTask) {
        this.userSignRequest = userSignRequest;
        this.isRepairTask = isRepairTask;
        // The tag feeds both logging and process; neither value starts with "Member", so the
        // result is read from the "errorCode" key.
        this.TAG = isRepairTask ? "UserRepairSignCallback" : "UserSignCallback";
    }

    /**
     * HTTP异常回调函数
     *
     */
    @Override
    public void onFailure(Call call, IOException e) {
        HLog.e(TAG, "User sign network exception：" + e.getMessage());
        CacheHelper.getInstance().setErrorCache(userSignRequest);
    }

    /**
     * HTTP Response返回值处理
     *
     * @param call the call
     * @param response the response
     */
    @Override
    public void onResponse(Call call, Response response) throws java.io.IOException {
        SignResponseProcessor.process(response, TAG, userSignRequest,
                this::cleanupRepairCache);
    }

    private void cleanupRepairCache() {
        // Plain instances leave the user sign error cache alone; process calls this after any
        // parsed 2xx body, including one with a nonzero code.
        if (isRepairTask) {
            // 移除用户签约错误的缓存
            CacheHelper.getInstance().deleteSignUserErrorCache(userSignRequest);
        }
    }
}
