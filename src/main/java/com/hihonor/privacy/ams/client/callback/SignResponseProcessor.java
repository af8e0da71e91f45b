/*
 * Shared response handling for the user, visitor, device and member sign callbacks. It reads the
 * body once and uses the HTTP status and the result code to keep, delete or error-cache the
 * request's entry. It runs the caller's SignSuccessHandler only after a 2xx body parses. The log
 * tag also acts as a selector, since tags beginning with "Member" change the result key.
 */
package com.hihonor.privacy.ams.client.callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LazilyParsedNumber;
import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.utils.GsonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.util.Map;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SignResponseProcessor {

    public static final String KEY_MESSAGE = "message";

    /**
     * Sign response commons parser
     *
     * @param response HttpClient response
     * @param tag log tag
     * @param model sign request
     * @param handler success handler
     */
    public static void process(Response response, String tag, AbstractModel model,
        SignSuccessHandler handler) throws java.io.IOException {
        ResponseBody httpResponseBody = response.body();

        // A missing body is handled like a network failure, and the handler is not run.
        if (httpResponseBody == null) {
            HLog.e(tag, " sign fail.");
            //记录签约失败缓存信息
            CacheHelper.getInstance().setErrorCache(model);
            return;
        }
        // string() consumes the body, so it is read once here and reused by both branches.
        String responseStr = httpResponseBody.string();
        if (response.isSuccessful()) {
            try {
                final String errorCodeKey = tag.startsWith("Member") ? "code" : "errorCode";
                Map<String, Object> responseMap = GsonUtil.toMap(responseStr);
                // Any other value type makes this cast throw; the catch logs it and skips both the
                // deletion and the handler.
                LazilyParsedNumber errorCode = (LazilyParsedNumber) responseMap.get(errorCodeKey);
                // For example, {"errorCode":3} on a device call, or a member body without "code",
                // deletes the entry; {"code":0} keeps it.
                if (errorCode == null || !Integer.valueOf(0).equals(errorCode.intValue())) {
                    HLog.i(tag, "sign error：" + responseStr);
                    // 错误码不为0，本次签约请求丢弃，删除缓存中该信息，不保存信息到错误补偿队列中
                    CacheHelper.getInstance().deleteCache(model);
                }
                // Runs even when the code was nonzero, so a repair task also clears its error
                // entry after a rejected sign.
                handler.handle();
            } catch (Exception e) {
                HLog.e(tag, "Response convert fail:" + e.getMessage());
            }
        } else {
            HLog.e(tag, "sign fail:" + responseStr);
            JsonObject responseJson = null;
            try {
                responseJson = GsonUtil.fromJson(responseStr, JsonObject.class);
            } catch (Exception e) {
                HLog.e(tag, "Response convert fail:" + e.getMessage());
            }
            JsonElement messageElement = responseJson != null ? responseJson.get(KEY_MESSAGE) : null;
            String message = messageElement != null && !messageElement.isJsonNull()
                ? messageElement.getAsString() : null;
            // A 401 drops the entry, and any other non-2xx status error-caches it; neither path
            // calls the handler.
            if (401 == response.code()) {
                HLog.e(tag, "Failed to auth, message : " + message);
                CacheHelper.getInstance().deleteCache(model);
            } else {
                HLog.e(tag, "Failed to request AMS proxy, message : " + message);
                //记录签约失败缓存信息
                CacheHelper.getInstance().setErrorCache(model);
            }
        }
    }
}
