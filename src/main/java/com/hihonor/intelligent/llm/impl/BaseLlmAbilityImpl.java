/*
 * Shared base for the LLM ability classes: it creates request ids, cancels work registered in the
 * RequestManager singleton, and turns server-sent-event failures into ErrorInfo callbacks.
 * Subclasses store a Call or RealEventSource under an id from randomRequestId. cancelRequestById
 * takes that entry out and cancels it. onRealEventSourceFailure reports an error only while the
 * entry is still registered, then cancels and unregisters it. Subclasses also share the endpoint
 * and one mutable header builder across all their calls.
 */
package com.hihonor.intelligent.llm.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.util.ClearTokenUtil;
import com.hihonor.intelligent.util.HeaderUtil;

import java.util.UUID;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.sse.RealEventSource;
/**
 * BaseLlmAbilityImpl
 *
 */
public abstract class BaseLlmAbilityImpl {
    /**
     * All cancel, failure and id helpers below rely on RequestManager entries keyed by the
     * generated request id.
     */
    private static final Logger LOG = LoggerFactoryImpl.getLogger(BaseLlmAbilityImpl.class);

    /**
     * json type
     */
    protected static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * text type
     */
    protected static final MediaType TEXT_TYPE = MediaType.parse("text/event-stream;charset=utf-8");

    /**
     * 取消请求 - 成功
     */
    protected static final int CANCEL_REQUEST_RESULT_SUCCESS = 0;

    /**
     * 取消请求 - 参数错误
     */
    protected static final int CANCEL_REQUEST_RESULT_PARAM_ERROR = 1;

    /**
     * 取消请求 - 已完成
     */
    protected static final int CANCEL_REQUEST_RESULT_FINISHED = 2;

    /**
     * 构造方法
     */
    public BaseLlmAbilityImpl() {
    }

    /**
     * 取消请求
     *
     * @param requestId requestId
     * @return 0=成功 1=参数错误 2=已经完成
     */
    public int cancelRequestById(String requestId) {
        LOG.debug("cancelRequest:" + requestId);
        int result = CANCEL_REQUEST_RESULT_SUCCESS;
        // A null or empty id returns 1 at once, without touching the registry.
        if (TextUtils.isEmpty(requestId)) {
            LOG.warn("requestId isEmpty");
            result = CANCEL_REQUEST_RESULT_PARAM_ERROR;
            return result;
        }
        // remove both looks up and unregisters the entry. Cancelling the same id twice therefore
        // returns 2 the second time, and so does cancelling a stream whose onClosed already
        // removed its entry.
        Object obj = RequestManager.getInstance().remove(requestId);
        if (obj == null) {
            LOG.info("request finished");
            result = CANCEL_REQUEST_RESULT_FINISHED;
        } else if (obj instanceof Call) {
            Call call = (Call) obj;
            call.cancel();
        } else if (obj instanceof RealEventSource) {
            RealEventSource eventSource = (RealEventSource) obj;
            eventSource.cancel();
            LOG.debug("cancel RealEventSource");
        } else {
            LOG.info("unknown type");
            result = CANCEL_REQUEST_RESULT_PARAM_ERROR;
        }
        return result;
    }

    /**
     * 检查businessTag
     *
     * @param businessTag businessTag
     */
    public void checkBusinessTag(String businessTag) {
        // Rejects both null and "" by throwing.
        if (TextUtils.isEmpty(businessTag)) {
            throw new IllegalArgumentException("business tag shall not be empty");
        }
    }

    /**
     * 获取requestId
     *
     * @param extras extras
     * @return requestId
     */
    public String getRequestId(Bundle extras) {
        String traceId;
        // The Bundle key wins whenever it is present, even if its value is null or not a String.
        // getString then yields null instead of falling back to HeaderUtil.
        if (extras != null && extras.containsKey("x-trace-id")) {
            traceId = extras.getString("x-trace-id");
        } else {
            traceId = HeaderUtil.getTraceIdValue();
        }
        return traceId;
    }

    /**
     * 处理RealEventSource的异常
     *
     * @param requestId requestId
     * @param t         t
     * @param response  response
     * @param listener  listener
     * @param <T>       T
     */
    public <T extends ExecuteResult> void onRealEventSourceFailure(String requestId,
            Throwable t, Response response, EventListener<T> listener) {
        // A failure that arrives after the id was cancelled or closed is dropped without calling
        // the listener, so each request reports at most one such error.
        if (!RequestManager.getInstance().containsKey(requestId)) {
            LOG.info("not contains request:" + requestId);
            return;
        }
        String errMsg = null;
        if (t != null) {
            errMsg = t.getMessage();
            LOG.error(errMsg);
        }
        // With a response the error type is 2 and carries the HTTP status; without one the type is
        // 1 with empty codes.
        if (response != null) {
            String msg = response.message();
            int code = response.code();
            try {
                ResponseBody body = response.body();
                if (body == null) {
                    LOG.error("code: " + code + ", msg: " + msg);
                    if (listener != null) {
                        listener.onError(new ErrorInfo(requestId,
                                2,
                                String.valueOf(code), "", response.message()));
                    }
                } else {
                    // The body must be a JSON object with "code" and "message". A non-JSON body, a
                    // non-object, or a missing field all throw and fall through to the catch
                    // below.
                    String bodyJsonStr = body.string();
                    JsonElement element = JsonParser.parseString(bodyJsonStr);
                    JsonObject jsonObject = element.getAsJsonObject();
                    String businessCode = jsonObject.get("code").getAsString();
                    String businessMsg = jsonObject.get("message").getAsString();
                    LOG.error("code: " + code + ", businessCode: "
                            + businessCode + ", msg: " + businessMsg);
                    if (listener != null) {
                        listener.onError(new ErrorInfo(requestId,
                                2,
                                String.valueOf(code), businessCode, businessMsg));
                    }
                    // Token clearing runs only when the body parsed, after the listener has been
                    // told.
                    ClearTokenUtil.clearToken(code, bodyJsonStr);
                }
            } catch (Exception ex) {
                // The HTTP status message replaces the throwable's message when it is non-empty.
                // For example, a 401 with an HTML body gives ErrorInfo(id, 2, "401", "", the
                // status message).
                if (!TextUtils.isEmpty(msg)) {
                    errMsg = msg;
                }
                LOG.error("code: " + code + ", msg: " + errMsg);
                LOG.error("parse response exception");
                if (listener != null) {
                    listener.onError(new ErrorInfo(requestId,
                            2,
                            String.valueOf(code), "", errMsg));
                }
            }
        } else {
            if (listener != null) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "response is null";
                }
                ErrorInfo errorInfo = new ErrorInfo(requestId,
                        1, "", "", errMsg);
                listener.onError(errorInfo);
            }
        }
        // cancelRequestById cancels the event source and removes its entry, so the remove that
        // follows finds nothing left to remove.
        cancelRequestById(requestId);
        RequestManager.getInstance().remove(requestId);
    }

    /**
     * 随机生成一个requestId
     *
     * @return requestId
     */
    public String randomRequestId() {
        // The UUID string is always 36 characters, so the length check always passes and the last
        // 12 characters, the final hex group, are kept.
        String uuid = String.valueOf(UUID.randomUUID());
        // 避免太长
        if (uuid.length() >= 12) {
            int start = uuid.length() - 12;
            uuid = uuid.substring(start, uuid.length());
        }
        // Milliseconds mod 100000 gives 0 to 99999 without zero padding, e.g.
        // "llm-tag-3f2a9c0b1d4e-34567", at most 26 characters.
        String requestId = "llm-tag-".concat(uuid).concat("-")
                .concat(String.valueOf(System.currentTimeMillis() % 100000));
        LOG.info("requestId:" + requestId);
        return requestId;
    }


    /**
     * 终端信息
     */
    protected Endpoint endpoint;

    /**
     * http header builder
     */
    protected Headers.Builder headerBuild = new Headers.Builder();
}
