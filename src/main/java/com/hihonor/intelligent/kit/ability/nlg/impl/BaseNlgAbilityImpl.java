/*
 * Gives NLG ability classes a shared way to cancel an in-flight request by its id. The id is
 * looked up through the RequestManager singleton and the stored object's type chooses the action:
 * a Call directly, or the call inside a RealEventSource. The result is one of the CloudConstants
 * cancel codes.
 */
package com.hihonor.intelligent.kit.ability.nlg.impl;

import static com.hihonor.intelligent.kit.ability.nlg.constant.CloudConstants.CANCEL_REQUEST_RESULT_FINISHED;
import static com.hihonor.intelligent.kit.ability.nlg.constant.CloudConstants.CANCEL_REQUEST_RESULT_PARAM_ERROR;
import static com.hihonor.intelligent.kit.ability.nlg.constant.CloudConstants.CANCEL_REQUEST_RESULT_SUCCESS;

import android.text.TextUtils;

import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.util.LogUtil;

import unnamed.Call;
import unnamed.RealCall;
import unnamed.RealEventSource;

import kotlin.jvm.internal.Intrinsics;
/**
 * Subclasses such as DeviceNlgAbilityImpl inherit cancelRequestById unchanged.
 */
public class BaseNlgAbilityImpl {
    private static final String TAG = "BaseNlgAbilityImpl";

    /**
     * 根据请求生成的唯一标识id,取消当前的请求
     *
     * @param requestId 通过id来进行取消请求操作
     * */
    public int cancelRequestById(String requestId) {
        LogUtil.info(TAG, "cancel current request:" + requestId);
        if (TextUtils.isEmpty(requestId)) {
            LogUtil.warning(TAG, "need canceled request id is empty");
            return CANCEL_REQUEST_RESULT_PARAM_ERROR;
        }
        // The object handed back by RequestManager.remove decides the outcome; null gives
        // CANCEL_REQUEST_RESULT_FINISHED, for example for an id with no request stored.
        Object currentRequest = RequestManager.getInstance().remove(requestId);
        if (null == currentRequest) {
            LogUtil.info(TAG, "cancel current request[" + requestId + "]finished");
            return CANCEL_REQUEST_RESULT_FINISHED;
        }
        // A plain Call is handled first; an event source goes through its call field instead.
        if (currentRequest instanceof Call) {
            ((RealCall) currentRequest).d();
            LogUtil.info(TAG, "[Cloud]cancel current Call request[" + requestId + "]success");
            return CANCEL_REQUEST_RESULT_SUCCESS;
        } else if (currentRequest instanceof RealEventSource) {
            // The event source's call field may be null, so it is checked before use.
            RealCall call = ((RealEventSource) currentRequest).call;
            if (call != null) {
                call.d();
            }else {
                // With no call, the Kotlin Intrinsics helper throws, so this path ends in an
                // exception rather than a return code.
                Intrinsics.throwUninitializedPropertyAccessException("call");
            }
            LogUtil.info(TAG, "[Cloud]cancel current RealEventSource request[" + requestId + "]success");
            return CANCEL_REQUEST_RESULT_SUCCESS;
        }
        // Any other stored type was still taken out of RequestManager but is reported as a
        // parameter error.
        LogUtil.info(TAG, "cancel current request[" + requestId + "]failed");
        return CANCEL_REQUEST_RESULT_PARAM_ERROR;
    }
}
