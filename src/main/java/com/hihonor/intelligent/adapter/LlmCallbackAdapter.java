/*
 * Ties each callback to an optional request id held in RequestManager. When onFailure fires, the
 * error is dropped if that id is no longer registered. Every reported outcome removes the id
 * afterward. For non-2xx responses, it tries to read "code" and "message" from a JSON error body.
 * Successful bodies go through Gson and the same "0"/"200" business-code check as CallbackAdapter,
 * with no partial-success path.
 */
package com.hihonor.intelligent.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.util.ClearTokenUtil;

import java.io.IOException;
import java.util.Locale;

import unnamed.HttpResponseCallback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Like CallbackAdapter, but errors arrive as ErrorInfo with the HTTP code and business code kept
 * separate. When a requestId is given, it is removed from RequestManager after reporting.
 */
public class LlmCallbackAdapter<CLASST extends ExecuteResult> implements HttpResponseCallback {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(LlmCallbackAdapter.class);
    private EventListener<CLASST> listener;
    /**
     * May be null or empty; then RequestManager is never queried or updated.
     */
    private String requestId;
    private Class<CLASST> classOfT;
    private static final String ERROR_CODE_FORMAT = "error code: %s , %s";

    /**
     * Passes a null request id, so failures are never dropped and nothing is removed from
     * RequestManager.
     */
    public LlmCallbackAdapter(EventListener<CLASST> listener, Class<CLASST> classOfT) {
        this(listener, classOfT, null);
    }

    /**
     * 构造函数
     * @param listener 回调监听器
     * @param classOfT Class<CLASST>
     * @param requestId 当前requestId
     */
    public LlmCallbackAdapter(EventListener<CLASST> listener, Class<CLASST> classOfT, String requestId) {
        this.listener = listener;
        this.classOfT = classOfT;
        this.requestId = requestId;
    }

    /**
     * code is the adapter's category (1 transport or HTTP, 2 business, 4 parse); httpCode and
     * businessCode are empty strings when they are unknown.
     */
    private void onError(int code,String httpCode, String businessCode, String errorMsg) {
        if (listener != null) {
            listener.onError(new ErrorInfo(requestId, code, httpCode, businessCode, errorMsg));
        } else {
            String errorMessage = "listener is null when execute onError:"
                    + String.format(Locale.ROOT, ERROR_CODE_FORMAT, code, errorMsg);
            LOG.error(errorMessage);
        }
        // Removal runs after the listener call, and also when the listener is null, so a request
        // counts as finished once any outcome is reported.
        if (!TextUtils.isEmpty(requestId)) {
            RequestManager.getInstance().remove(requestId);
        }
    }

    private void onEvent(CLASST result) {
        if (listener != null) {
            listener.onEvent(result);
        } else {
            String errorMessage = "listener is null when execute onEvent:"
                    + String.format(Locale.ROOT, ERROR_CODE_FORMAT, result.getCode(), result.getMessage());
            LOG.error(errorMessage);
        }
        if (!TextUtils.isEmpty(requestId)) {
            RequestManager.getInstance().remove(requestId);
        }
    }

    @Override
    public void onFailure(final Call call,
                          final IOException exception) {
        // A failure is dropped only when a non-empty id is no longer registered, for example when
        // another path has already removed it; onResponse makes no such check.
        if (!TextUtils.isEmpty(requestId) && !RequestManager.getInstance().containsKey(requestId)) {
            LOG.info("not contains request:" + requestId);
            return;
        }
        String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
            1, exception.getMessage());
        onError(1,"", "", msg);
    }

    /**
     * 回调
     * @param call http调用
     * @param output 响应接口
     */
    @Override
    public void onResponse(final Call call, final Response output) throws IOException {
        // The body is read into one string and used both for error parsing and for ClearTokenUtil,
        // because an OkHttp response body can be consumed only once.
        boolean successful = output.isSuccessful();
        ResponseBody responseBody = output.body();
        int code = output.code();
        if (!successful) {
            LOG.error("response is not successful");
            String msg = output.message();
            if (responseBody != null) {
                String string = responseBody.string();
                try {
                    // For example, status 401 with body {"code":"1001","message":"bad token"}
                    // gives onError(1, "401", "1001", "bad token").
                    JsonObject asJsonObject = JsonParser.parseString(string).getAsJsonObject();
                    String businessCode = asJsonObject.get("code").getAsString();
                    String message = asJsonObject.get("message").getAsString();
                    LOG.error("code: " + code + ", businessCode: " + businessCode + ", msg: " + message);
                    onError(1, String.valueOf(code), businessCode ,message);
                } catch (Exception exception) {
                    LOG.error("code: " + code + ", msg: " + msg);
                    onError(1, String.valueOf(code), "" ,msg);
                }
                // This runs whether or not parsing succeeded, and after the listener has been
                // told.
                ClearTokenUtil.clearToken(code, string);
            } else {
                LOG.error("code: " + code + ", msg: " + msg);
                onError(1, String.valueOf(code), "" ,msg);
            }
            return;
        }
        try {
            String result = responseBody.string();
            Gson gson = new Gson();
            // An empty body makes Gson return null; that is reported as code 4 with empty HTTP and
            // business codes.
            CLASST executeResult = gson.fromJson(result, classOfT);
            if (executeResult == null) {
                String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT, 4, "empty response body");
                LOG.error("code: " + code + "msg: " + msg);
                onError(4, "", "", msg);
                return;
            }

            if (!"0".equals(executeResult.getCode())
                    && !"200".equals(executeResult.getCode())) {
                LOG.info("code: " + code + ", businessCode: " + executeResult.getCode() + ", msg: " + executeResult.getMessage());
                // The HTTP status is kept as a string, so business code "500" on status 200 gives
                // httpCode "200" and businessCode "500".
                onError(2, String.valueOf(code),  executeResult.getCode() ,executeResult.getMessage());
            } else {
                onEvent(executeResult);
            }
        } catch (IOException exception) {
            String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
                    1,
                    exception.getMessage());
            LOG.error("code: " + code + "msg: " + msg);
            // Read and parse failures carry no HTTP or business code, only the formatted message.
            onError(1, "", "" ,msg);
        } catch (JsonSyntaxException exception) {
            String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
                    4,
                    exception.getMessage());
            LOG.error("code: " + code + "msg: " + msg);
            onError(4, "", "" ,msg);
        }
    }
}
