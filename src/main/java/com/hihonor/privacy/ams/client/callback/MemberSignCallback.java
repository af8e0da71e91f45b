/*
 * Member-sign version of the sign callbacks: onFailure logs and calls setErrorCache for the
 * request. onResponse hands the response to SignResponseProcessor.process with cleanupRepairCache
 * as the handler, and that handler only acts when isRepairTask was set at construction.
 */
package com.hihonor.privacy.ams.client.callback;

import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.IOException;

import unnamed.HttpResponseCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 成员签约结果调用
 *
 */
public class MemberSignCallback implements HttpResponseCallback {

    private final MemberRequest memberRequest;

    // 是否为错误签约补偿的任务
    private final boolean isRepairTask;

    private final String TAG;

    public MemberSignCallback(MemberRequest memberRequest) {
        this(memberRequest, false);
    }

    public MemberSignCallback(MemberRequest memberRequest, boolean isRepairTask) {
        this.memberRequest = memberRequest;
        this.isRepairTask = isRepairTask;
        // Both tags start with "Member", which makes SignResponseProcessor read the result from
        // the "code" key instead of "errorCode"; renaming them would change how member responses
        // are parsed.
        this.TAG = isRepairTask ? "MemberRepairSignCallback" : "MemberSignCallback";
    }

    /**
     * HTTP异常回调函数
     *
     */
    @Override
    public void onFailure(Call call, IOException e) {
        HLog.e(TAG, "Member sign network exception：" + e.getMessage());
        CacheHelper.getInstance().setErrorCache(this.memberRequest);
    }

    /**
     * HTTP Response返回值处理
     *
     * @param call the call
     * @param response the response
     */
    @Override
    public void onResponse(Call call, Response response) throws java.io.IOException {
        SignResponseProcessor.process(response, TAG, memberRequest,
                this::cleanupRepairCache);
    }

    /**
     * process runs this after any 2xx body parses, even when the code was nonzero; unlike in the
     * other sign callbacks, it is public.
     */
    public void cleanupRepairCache() {
        if (isRepairTask) {
            // 移除成员签约错误的缓存
            CacheHelper.getInstance().deleteSignMemberErrorCache(memberRequest);
        }
    }
}
