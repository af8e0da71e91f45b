/*
 * Sends multimodal QA requests to the cloud. commonQa and infer post a Gson-serialized request and
 * stream server-sent events back, while upload posts a file through OkHttpUtils. Each call copies
 * the inherited header builder, adds a trace id from getRequestId and a business tag, and returns
 * that id to the caller. The streams and upload calls are stored in RequestManager under that id,
 * which cancelRequest passes to the base class's cancelRequestById. Streams remove their entry
 * when they close normally, and each SSE data string reaches the EventListener unparsed, tagged
 * with the request id.
 */
package com.hihonor.intelligent.mmqa.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.intelligent.adapter.LlmCallbackAdapter;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.llm.impl.BaseLlmAbilityImpl;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.mmqa.interfaces.MmqaAbility;
import com.hihonor.intelligent.mmqa.request.CommonQaRequest;
import com.hihonor.intelligent.mmqa.request.InferRequest;
import com.hihonor.intelligent.mmqa.request.UploadRequest;
import com.hihonor.intelligent.mmqa.result.CommonQaResult;
import com.hihonor.intelligent.mmqa.result.InferResult;
import com.hihonor.intelligent.mmqa.result.UploadResult;
import com.hihonor.intelligent.util.AccessUrlUtil;

import java.util.Map;

import unnamed.CollectPreferenceLogger;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;

import okhttp3.sse.EventSourceListener;
/**
 * MmqaAbilityImpl
 *
 */
public class MmqaAbilityImpl extends BaseLlmAbilityImpl implements MmqaAbility {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(MmqaAbilityImpl.class);

    /**
     * The QA and infer paths are appended to AccessUrlUtil.getAccessUrl(), while the upload path
     * goes through CollectPreferenceLogger.buildUrl instead.
     */
    private static final String MMQA_ABILITY_UPLOAD = "/aicloud/v1/mm-qa/file/upload";

    private static final String MMQA_ABILITY_COMMON_QA = "/aicloud/v1/mm-qa/common/qa";

    private static final String MMQA_ABILITY_INFER = "/aicloud/v1/mm-qa/model/infer";

    /**
     * 构造方法
     *
     * @param params 请求参数
     */
    public MmqaAbilityImpl(RequestParams params) {

        // A null params leaves the inherited headers and endpoint as they are. Headers.Builder.add
        // keeps repeated names rather than replacing them, so every pair from params is appended
        // to the shared builder.
        if (params != null) {
            for (Map.Entry<String, String> pair : params.getHeaders().entrySet()) {
                headerBuild.add(pair.getKey(), pair.getValue());
            }
            // This endpoint is only a default for commonQa bodies, but infer always overwrites the
            // request's endpoint with it.
            endpoint = params.getEndpoint();
        }
    }

    @Override
    public String commonQa(CommonQaRequest request, Bundle bundle,
                           EventListener<CommonQaResult> eventListener) {
        LOG.info("commonQa");

        // 业务标签不为空
        Headers.Builder requestHeaders = headerBuild.build().newBuilder();
        // Headers are set on a fresh builder copied from headerBuild, so one call's tag and trace
        // id do not carry into later calls. An empty or null tag sends no x-business-tag header.
        if (!TextUtils.isEmpty(request.getBusinessTag())) {
            requestHeaders.set("x-business-tag", request.getBusinessTag());
        }
        requestHeaders.set("Content-Type", "text/event-stream");

        // target 配置为空，默认使用当前传递域名。优先使用请求内部域名
        if (request.getBody() != null && request.getBody().getEndpoint() == null) {
            // The request's own endpoint wins. For example, a body endpoint of null becomes
            // this.endpoint, and a non-null one is kept. With a null body nothing is filled in,
            // and the body serializes as absent.
            request.getBody().setEndpoint(this.endpoint);
        }

        // 参数构造
        String requestStr = new Gson().toJson(request);

        // 请求id
        final String requestId = getRequestId(bundle);
        // The same id is the trace header, the tag on every result, the RequestManager key and the
        // return value. It is final so the anonymous listener can capture it.
        requestHeaders.set("x-trace-id", requestId);
        Headers headers = requestHeaders.build();
        RequestBody body = RequestBody.create(TEXT_TYPE, requestStr);
        Request.Builder builder = new Request.Builder();
        builder.url(AccessUrlUtil.getAccessUrl() + MMQA_ABILITY_COMMON_QA);
        builder.headers(headers);
        builder.post(body);
        Request req = builder.build();
        // commonQa uses the long-timeout QA client, while infer uses getQaOkHttpClient.
        OkHttpClient client = OkHttpUtils.getInstance().getLongTimeoutQaOkHttpClient();
        // Building the RealEventSource does not start the request. Nothing goes out until
        // connect(client) is called below.
        RealEventSource realEventSource = new RealEventSource(req, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LOG.info("onOpen");
            }
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                LOG.debug("onEvent");
                // Each SSE event becomes its own result with no accumulation across events. With a
                // null listener, events are only logged.
                if (eventListener != null) {
                    CommonQaResult result = new CommonQaResult();
                    result.setResult(data);
                    result.setRequestId(requestId);
                    eventListener.onEvent(result);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                LOG.info("onClosed");
                // Only a normal close removes the registry entry here. Failures are handed to the
                // base class's onRealEventSourceFailure with the same id.
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                LOG.info("commonQa onFailure");
                onRealEventSourceFailure(requestId, t, response, eventListener);
            }
        });
        // Registration comes before connect, so a stream that closes at once is still removed
        // from the registry.
        RequestManager.getInstance().put(requestId, realEventSource);
        realEventSource.connect(client);
        // The id is returned without waiting for the stream, so results arrive later through the
        // listener callbacks.
        return requestId;
    }

    @Override
    public String infer(InferRequest request, Bundle bundle,
                        EventListener<InferResult> eventListener) {
        LOG.info("infer");

        // 校验业务标签
        checkBusinessTag(request.getBusinessTag());

        // 参数构造
        request.setEndpoint(this.endpoint);
        // Unlike commonQa, the endpoint is always replaced and ts is stamped with the current
        // epoch milliseconds just before serialization, so both travel in the JSON body.
        request.setTs(System.currentTimeMillis());
        String requestStr = new Gson().toJson(request);
        Headers.Builder requestHeaders = headerBuild.build().newBuilder();
        // The tag is set unconditionally here, after checkBusinessTag has run on it.
        requestHeaders.set("x-business-tag", request.getBusinessTag());

        // 请求id
        final String requestId = getRequestId(bundle);
        requestHeaders.set("x-trace-id", requestId);
        Headers headers = requestHeaders.build();
        // The infer body is sent as JSON_TYPE, whereas commonQa sends TEXT_TYPE.
        RequestBody body = RequestBody.create(JSON_TYPE, requestStr);
        Request.Builder builder = new Request.Builder();
        builder.url(AccessUrlUtil.getAccessUrl() + MMQA_ABILITY_INFER);
        builder.headers(headers);
        builder.post(body);
        Request req = builder.build();
        OkHttpClient client = OkHttpUtils.getInstance().getQaOkHttpClient();
        RealEventSource realEventSource = new RealEventSource(req, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LOG.info("onOpen");
            }
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                LOG.debug("onEvent");
                if (eventListener != null) {
                    InferResult result = new InferResult();
                    result.setResult(data);
                    result.setRequestId(requestId);
                    eventListener.onEvent(result);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                LOG.info("onClosed");
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                LOG.info("infer onFailure");
                onRealEventSourceFailure(requestId, t, response, eventListener);
            }
        });
        // As in commonQa, the stream is registered under its id before it connects.
        RequestManager.getInstance().put(requestId, realEventSource);
        realEventSource.connect(client);
        return requestId;
    }

    @Override
    public String upload(UploadRequest request, Bundle bundle,
                         EventListener<UploadResult> eventListener) {
        LOG.info("upload");

        // 校验业务标签
        checkBusinessTag(request.getBusinessTag());

        // 请求id
        final String requestId = getRequestId(bundle);
        headerBuild.set("x-trace-id", requestId);

        // 校验入参
        if (!checkUploadRequest(request)) {
            // When validation fails, error code 5 is reported, the id is still returned, and
            // nothing is registered, so cancelRequest finds no entry for it.
            eventListener.onError(new ErrorInfo(requestId, 5,
                    "", "", "param error"));
            return requestId;
        }

        Headers.Builder requestHeaders = headerBuild.build().newBuilder().set("x-business-tag", request.getBusinessTag());
        Headers headers = requestHeaders.build();
        // The adapter receives the listener, UploadResult.class and the request id, so the upload
        // response is delivered through the same EventListener.
        Call httpCall =
                OkHttpUtils.getInstance().postWithFile(CollectPreferenceLogger.buildUrl(MMQA_ABILITY_UPLOAD, new StringBuilder()),
                        request, headers, new LlmCallbackAdapter<>(eventListener, UploadResult.class
                                , requestId));
        // The Call is stored under the id so that cancelRequest can locate it.
        RequestManager.getInstance().put(requestId, httpCall);
        return requestId;
    }

    @Override
    public int cancelRequest(String requestId) {
        // The base class's result is returned unchanged.
        return super.cancelRequestById(requestId);
    }

    /**
     * The checks run in order, and the first failure logs a warning and returns false. On success
     * the request is also modified: it gets a default resource type.
     */
    private boolean checkUploadRequest(UploadRequest uploadRequest) {
        if (uploadRequest == null) {
            return false;
        }

        // 业务标签为空
        if (TextUtils.isEmpty(uploadRequest.getBusinessTag())) {
            LOG.warn("businessTag empty");
            return false;
        }

        // 文件信息错误
        if (uploadRequest.getUri() == null) {
            LOG.warn("file info error");
            return false;
        }

        // 设备信息为空
        if (TextUtils.isEmpty(uploadRequest.getDeviceType())
                || TextUtils.isEmpty(uploadRequest.getDeviceId())) {
            LOG.warn("device info error");
            return false;
        }

        // 默认IMAGE
        if (TextUtils.isEmpty(uploadRequest.getResType())) {
            // Here resType null or "" becomes "IMAGE" on the caller's object, so the uploaded
            // request carries it, while a value such as "VIDEO" is kept.
            uploadRequest.setResType("IMAGE");
        }

        return true;
    }
}
