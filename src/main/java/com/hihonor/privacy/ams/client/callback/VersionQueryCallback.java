/*
 * Handles the reply to a version query made for one sign request model; on a successful result it
 * stores the returned agreement version and a sign cache entry for that model. onResponse reads
 * the body once and parses it into a VersionQueryResponse on a 2xx status. It then chooses the
 * CacheHelper save method by the model's runtime type: UserSignRequest, VisitorSignRequest,
 * DeviceSignRequest or MemberRequest. Failures only log, except a 401, which deletes the model's
 * cache entry; unlike the sign callbacks, nothing here calls setErrorCache.
 */
package com.hihonor.privacy.ams.client.callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.model.device.DeviceSignRequest;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.model.user.UserSignRequest;
import com.hihonor.privacy.ams.common.model.version.VersionQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorSignRequest;
import com.hihonor.privacy.ams.common.utils.GsonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.IOException;

import unnamed.HttpResponseCallback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VersionQueryCallback implements HttpResponseCallback {

    public static final String KEY_MESSAGE = "message";

    private final AbstractModel abstractModel;

    private final String TAG = "VersionQueryResponseCallback";

    /**
     * The model is kept for the type dispatch after a successful query and for the request body
     * logged on network failure.
     */
    public VersionQueryCallback(AbstractModel abstractModel) {
        this.abstractModel = abstractModel;
    }

    /**
     * HTTP 失败回调
     *
     * @param call call
     * @param e error message
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures only log, with the model serialized to JSON for context; no cache entry
        // is changed.
        HLog.e(TAG, "Version Query network exception："
            + e.getMessage()
            + "; requestBody:"
            + GsonUtil.toJson(abstractModel));
    }

    /**
     * HTTP 请求响应处理
     *
     * @param call the call
     * @param response the response
     */
    @Override
    public void onResponse(Call call, Response response) throws java.io.IOException {
        ResponseBody httpResponseBody = response.body();

        // A null body ends handling with a log line and no cache change.
        if (httpResponseBody == null) {
            HLog.e(TAG, " Version Query fail.");
            return;
        }
        String responseStr = httpResponseBody.string();
        if (response.isSuccessful()) {
            try {
                VersionQueryResponse versionQueryResponse = GsonUtil
                    .fromJson(responseStr, VersionQueryResponse.class);
                // A null errorCode throws here and lands in the catch, as does malformed JSON; a
                // nonzero code skips all saving without logging.
                if (versionQueryResponse.getErrorCode().intValue() == 0) {
                    // The agreement version is saved before the model-specific entry, for every
                    // model type, including one the dispatch below rejects.
                    CacheHelper.getInstance().saveAgrVerCache(versionQueryResponse);
                    if (abstractModel instanceof UserSignRequest) {
                        CacheHelper.getInstance()
                            .saveSignUserCache((UserSignRequest) this.abstractModel,
                                versionQueryResponse.getVersionInfo());
                    } else if (abstractModel instanceof VisitorSignRequest) {
                        CacheHelper.getInstance()
                            .saveSignVisitorCache((VisitorSignRequest) this.abstractModel,
                                versionQueryResponse.getVersionInfo());
                    } else if (abstractModel instanceof DeviceSignRequest) {
                        CacheHelper.getInstance()
                            .saveSignDeviceCache((DeviceSignRequest) this.abstractModel,
                                versionQueryResponse.getVersionInfo());
                    } else if (abstractModel instanceof MemberRequest) {
                        CacheHelper.getInstance()
                            .saveSignMemberCache((MemberRequest) this.abstractModel,
                                versionQueryResponse.getVersionInfo());
                    } else {
                        // Models of any other type are logged and get no sign cache entry.
                        HLog.e("Privacy AMS SDK: VersionQueryResponseCallback Unsupported cache model.");
                    }
                }
            } catch (Exception e) {
                HLog.e(TAG, "Version Query fail:" + e.getMessage());
            }
        } else {
            HLog.e(TAG, "Version Query fail:" + responseStr);
            String message = null;
            // Parsing for the message sits inside the try, so an unreadable error body still
            // reaches the 401 check with message left null.
            try {
                JsonObject responseJson = GsonUtil.fromJson(responseStr, JsonObject.class);
                JsonElement messageElement = responseJson == null ? null : responseJson.get(KEY_MESSAGE);
                message =
                    messageElement != null && !messageElement.isJsonNull() ? messageElement.getAsString() : null;
            } catch (Exception e) {
                HLog.e(TAG, "Version Query fail:" + e.getMessage());
            }
            // Other error statuses, such as a 500, leave the cache as it is.
            if (401 == response.code()) {
                HLog.e(TAG, "Failed to auth, message : " + message);
                CacheHelper.getInstance().deleteCache(abstractModel);
            }
        }
    }
}
