/*
 * Turns OkHttp callback outcomes into calls on an EventListener. Transport failures and non-2xx
 * responses become onError with code 1, and a failed response also passes its status and body to
 * ClearTokenUtil. A successful body is parsed by Gson into classOfT, and its business code decides
 * between onEvent and onError with code 2. Empty or malformed JSON gives code 4. With a null
 * listener, each outcome is only logged.
 */
package com.hihonor.intelligent.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;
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
 * 自定义HTTP回调
 */
public class CallbackAdapter<CLASST extends ExecuteResult> implements HttpResponseCallback {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(CallbackAdapter.class);
    /**
     * May be null; the private onError and onEvent then log instead of throwing.
     */
    private EventListener<CLASST> listener;
    private Class<CLASST> classOfT;
    private static final String ERROR_CODE_FORMAT = "error code: %s , %s";

    /**
     * 是否支持部分成功，部分成功时返回码是101108100104，需要onEvent()方法
     */
    private boolean isSupportPartialSuccess = false;

    /**
     * Partial success is off here, so business code 101108100104 is reported through onError with
     * code 2.
     */
    public CallbackAdapter(EventListener<CLASST> listener, Class<CLASST> classOfT) {
        this(listener, classOfT, false);
    }

    /**
     * 构造函数
     *
     * @param listener 回调监听器
     * @param classOfT 回调类
     * @param isSupportPartialSuccess 是否支持部分成功
     */
    public CallbackAdapter(EventListener<CLASST> listener, Class<CLASST> classOfT,
                           boolean isSupportPartialSuccess) {
        this.listener = listener;
        this.classOfT = classOfT;
        this.isSupportPartialSuccess = isSupportPartialSuccess;
    }

    private void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        } else {
            String errorMessage = "listener is null when execute onError:"
                + String.format(Locale.ROOT, ERROR_CODE_FORMAT, code, message);
            LOG.error(errorMessage);
        }
    }

    /**
     * Callers pass only a non-null parsed result, so reading its code and message in the
     * null-listener branch is fine.
     */
    private void onEvent(CLASST result) {
        if (listener != null) {
            listener.onEvent(result);
        } else {
            String errorMessage = "listener is null when execute onEvent:"
                + String.format(Locale.ROOT, ERROR_CODE_FORMAT, result.getCode(), result.getMessage());
            LOG.error(errorMessage);
        }
    }

    @Override
    public void onFailure(final Call call,
                          final IOException exception) {
        // The listener code and the number in the message text are both 1, which separates
        // transport failures from business (2) and parse (4) errors.
        String message = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
            1, exception.getMessage());
        onError(1, message);
    }

    @Override
    public void onResponse(final Call call,
                           final Response output) throws IOException {
        if (!output.isSuccessful()) {
            LOG.error("response is not successful");
            // The listener still gets code 1; the real HTTP status appears only in the message,
            // for example 401 with reason "Unauthorized" gives "error code: 401 , Unauthorized".
            int code = output.code();
            String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT, code,
                output.message());
            onError(1, msg);
            // 删除缓存token
            ResponseBody responseBody = output.body();
            // The listener is told before the body is read, so a slow or failing body read cannot
            // hold back the error report.
            if (responseBody != null) {
                ClearTokenUtil.clearToken(code, responseBody.string());
            }
            return;
        }
        try {
            String result = output.body().string();
            Gson gson = new Gson();
            // Gson returns null for an empty body string, which leads to the code 4 branch below
            // rather than a NullPointerException.
            CLASST executeResult = gson.fromJson(result, classOfT);
            if (executeResult == null) {
                onError(4, String.format(Locale.ROOT, ERROR_CODE_FORMAT, 4, "response body is empty"));
                return;
            }
            // This check comes before the general code check; otherwise the partial-success code
            // would be sent to onError as code 2.
            if (isSupportPartialSuccess && "101108100104"
                .equals(executeResult.getCode())) {
                // 部分成功也需要走onEvent
                onEvent(executeResult);
                return;
            }
            // Codes are compared as strings, so "0" or "200" goes to onEvent, while "500" with
            // message "fail" gives onError(2, "error code: 500 , fail").
            if (!"0".equals(executeResult.getCode())
                && !"200".equals(executeResult.getCode())) {
                String msg = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
                    executeResult.getCode(), executeResult.getMessage());
                onError(2, msg);
            } else {
                onEvent(executeResult);
            }
        } catch (IOException exception) {
            String message = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
                1,
                exception.getMessage());
            // An IOException while reading the body is reported like a transport failure, with
            // code 1.
            onError(1, message);
        } catch (JsonSyntaxException exception) {
            String message = String.format(Locale.ROOT, ERROR_CODE_FORMAT,
                4,
                exception.getMessage());
            // Malformed JSON is reported with code 4, the same as an empty body.
            onError(4, message);
        }
    }
}
