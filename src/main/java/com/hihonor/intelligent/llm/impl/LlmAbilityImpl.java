/*
 * Client for a cloud LLM service's conversation, document and template endpoints; each method
 * serializes its request with Gson and posts it with headers from the shared headerBuild.
 * startConversation, clearContext and checkDocumentStatus post JSON through OkHttpUtils with an
 * LlmCallbackAdapter and return nothing. uploadDocument posts a file and registers the returned
 * Call. The three streaming methods open a RealEventSource on the long-timeout client, register it
 * under a fresh id before connecting, and return that id. cancelRequest delegates to the base
 * class, so only ids registered this way can be cancelled.
 */
package com.hihonor.intelligent.llm.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.intelligent.adapter.LlmCallbackAdapter;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.llm.interfaces.LlmAbility;
import com.hihonor.intelligent.llm.request.CheckDocumentStatusRequest;
import com.hihonor.intelligent.llm.request.ClearContextRequest;
import com.hihonor.intelligent.llm.request.CompletionTemplateRequest;
import com.hihonor.intelligent.llm.request.StartConversationRequest;
import com.hihonor.intelligent.llm.request.StartDocumentQAAgainRequest;
import com.hihonor.intelligent.llm.request.StartDocumentQARequest;
import com.hihonor.intelligent.llm.request.UploadDocumentRequest;
import com.hihonor.intelligent.llm.result.CheckDocumentStatusResult;
import com.hihonor.intelligent.llm.result.ClearContextResult;
import com.hihonor.intelligent.llm.result.CompletionTemplateResult;
import com.hihonor.intelligent.llm.result.StartConversationResult;
import com.hihonor.intelligent.llm.result.StartDocumentQAAgainResult;
import com.hihonor.intelligent.llm.result.StartDocumentQAResult;
import com.hihonor.intelligent.llm.result.UploadDocumentResult;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.util.AccessUrlUtil;
import com.hihonor.intelligent.util.HeaderUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;

import okhttp3.sse.EventSourceListener;
import unnamed.DeviceIdUtil;
/**
 * LlmAbilityImpl
 *
 */
public class LlmAbilityImpl extends BaseLlmAbilityImpl implements LlmAbility {
    /**
     * Each path is appended to AccessUrlUtil.getAccessUrl(); the paths containing "sse" are
     * consumed as event streams by the methods below.
     */
    private static final String LLM_ABILITY_COMPLETION_TEMPLATE =
            "/aicloud-ml/agi/v1/llm-template/sse/completion";

    private static final String LLM_ABILITY_START_CONVERSATION =
            "/aicloud-ml/agi/v1/conversation/open";

    private static final String LLM_ABILITY_UPLOAD_DOCUMENT = "/aicloud-ml/agi/v1/doc/upload";

    private static final String LLM_ABILITY_CHECK_DOCUMENT_STATUS =
            "/aicloud-ml/agi/v1/doc/status";

    private static final String LLM_ABILITY_START_DOCUMENT_QA = "/aicloud-ml/agi/v1/doc/sse/qa";

    private static final String LLM_ABILITY_START_DOCUMENT_QA_AGAIN =
            "/aicloud-ml/agi/v1/doc/sse/qa-again";

    private static final String LLM_ABILITY_CLEAR_CONTEXT =
            "/aicloud-ml/agi/v1/conversation/close";

    private static final Logger LOG = LoggerFactoryImpl.getLogger(LlmAbilityImpl.class);

    /**
     * 构造方法
     *
     * @param params 请求参数
     */
    public LlmAbilityImpl(RequestParams params) {
        // With null params no custom headers are added and endpoint stays null; the device id
        // header is added in both cases. add appends rather than replaces, so a caller-supplied
        // x-device-id would be sent alongside it.
        if (params != null) {
            Map<String, String> headers = params.getHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuild.add(entry.getKey(), entry.getValue());
            }
        }
        headerBuild.add("x-device-id", DeviceIdUtil.getUdid());
        this.endpoint = params != null ? params.getEndpoint() : null;
    }

    @Override
    public void startConversation(StartConversationRequest request, Bundle extras,
            EventListener<StartConversationResult> listener) {
        LOG.info("startConversation");
        // Only null is rejected here, so an empty tag still goes to the server; uploadDocument's
        // validation also rejects an empty tag.
        if (request.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        // headerBuild is one instance shared by every call on this object, so these headers
        // replace whatever earlier calls left in it.
        headerBuild.set("x-private-status", request.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", request.getBusinessTag());
        Headers headers = headerBuild.build();
        // This call is not registered with RequestManager and no id is returned, so it cannot
        // be cancelled through cancelRequest.
        OkHttpUtils.getInstance().postWithJson(
                AccessUrlUtil.getAccessUrl() + LLM_ABILITY_START_CONVERSATION, jsonStr,
                headers, new LlmCallbackAdapter(listener, StartConversationResult.class));
    }

    @Override
    public void clearContext(ClearContextRequest request, Bundle extras,
            EventListener<ClearContextResult> listener) {
        LOG.info("clearContext");
        if (request.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        // The endpoint is copied into the request before serialization so that it is part of the
        // JSON body; startConversation and checkDocumentStatus skip this step.
        request.setEndpoint(this.endpoint);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        headerBuild.set("x-private-status", request.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", request.getBusinessTag());
        Headers headers = headerBuild.build();
        OkHttpUtils.getInstance().postWithJson(
                AccessUrlUtil.getAccessUrl() + LLM_ABILITY_CLEAR_CONTEXT, jsonStr, headers,
                new LlmCallbackAdapter(listener, ClearContextResult.class));
    }

    @Override
    public String startDocumentQA(StartDocumentQARequest qaRequest, Bundle extras,
            EventListener<StartDocumentQAResult> listener) {
        LOG.info("startDocumentQA");
        if (qaRequest.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        qaRequest.setEndpoint(this.endpoint);
        String jsonStr = new Gson().toJson(qaRequest);
        headerBuild.set("x-private-status", qaRequest.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", qaRequest.getBusinessTag());
        // Logs whatever x-trace-id the shared builder currently holds: one set by the
        // constructor's params or left by an earlier uploadDocument, or null if neither set it.
        LOG.info("traceId:" + headerBuild.get("x-trace-id"));
        Headers headers = headerBuild.build();
        RequestBody body = RequestBody.create(JSON_TYPE, jsonStr);

        Request.Builder builder = new Request.Builder();
        builder.url(AccessUrlUtil.getAccessUrl() + LLM_ABILITY_START_DOCUMENT_QA);
        builder.headers(headers);
        builder.post(body);
        Request tmpRequest = builder.build();

        // The id is generated before the listener is built because the callbacks close over it to
        // find and clear this stream's registry entry.
        final OkHttpClient tmpClient = OkHttpUtils.getInstance().getLongTimeoutQaOkHttpClient();
        final String requestId = randomRequestId();

        final EventListener<StartDocumentQAResult> eventListener = listener;
        RealEventSource realEventSource = new RealEventSource(tmpRequest, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LOG.info("onOpen");
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                LOG.debug("onEvent");
                if (eventListener != null) {
                    // Each SSE event becomes its own result holding the raw data string, so the
                    // listener gets the answer piece by piece. onClosed sends no final callback to
                    // the listener.
                    StartDocumentQAResult result = new StartDocumentQAResult();
                    result.setResult(data);
                    eventListener.onEvent(result);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                LOG.info("onClosed");
                // Unregistering on a normal close makes a later cancelRequest return 2, and makes
                // any late failure for this id get ignored.
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t,
                    Response response) {
                LOG.info("startDocumentQA onFailure");
                // The base class sends at most one error to the listener, then cancels and
                // unregisters the stream.
                onRealEventSourceFailure(requestId, t, response, eventListener);
            }
        });

        // The source is registered before connect. This entry is what cancelRequest and the
        // failure handler look up.
        RequestManager.getInstance().put(requestId, realEventSource);
        // connect enqueues the call on the client, so the id is returned before any event arrives,
        // and the caller can cancel with it right away.
        realEventSource.connect(tmpClient);
        return requestId;
    }

    @Override
    public String startDocumentQAAgain(StartDocumentQAAgainRequest qaRequest, Bundle extras,
            EventListener<StartDocumentQAAgainResult> listener) {
        LOG.info("startDocumentQAAgain");
        if (qaRequest.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        qaRequest.setEndpoint(this.endpoint);
        String jsonStr = new Gson().toJson(qaRequest);
        headerBuild.set("x-private-status", qaRequest.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", qaRequest.getBusinessTag());
        LOG.info("traceId:" + headerBuild.get("x-trace-id"));
        Headers headers = headerBuild.build();
        RequestBody body = RequestBody.create(JSON_TYPE, jsonStr);

        Request.Builder builder = new Request.Builder();
        builder.url(AccessUrlUtil.getAccessUrl() + LLM_ABILITY_START_DOCUMENT_QA_AGAIN);
        builder.headers(headers);
        builder.post(body);
        Request tmpRequest = builder.build();

        final OkHttpClient tmpClient = OkHttpUtils.getInstance().getLongTimeoutQaOkHttpClient();
        final String requestId = randomRequestId();

        final EventListener<StartDocumentQAAgainResult> eventListener = listener;
        // Same stream lifecycle as startDocumentQA; only the endpoint and the result type wrapping
        // each event differ.
        RealEventSource realEventSource = new RealEventSource(tmpRequest, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LOG.info("onOpen");
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                LOG.debug("onEvent");
                if (eventListener != null) {
                    StartDocumentQAAgainResult result = new StartDocumentQAAgainResult();
                    result.setResult(data);
                    eventListener.onEvent(result);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                LOG.info("onClosed");
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t,
                    Response response) {
                LOG.info("startDocumentQAAgain onFailure");
                // Same failure path as startDocumentQA, reported under this stream's id.
                onRealEventSourceFailure(requestId, t, response, eventListener);
            }
        });

        // Registered before connect, like startDocumentQA, so the returned id can be passed to
        // cancelRequest.
        RequestManager.getInstance().put(requestId, realEventSource);
        realEventSource.connect(tmpClient);
        return requestId;
    }

    /**
     * Returns false on the first failed check, and checks null before emptiness. Passing
     * validation can change the request: a missing resType is filled in.
     */
    private boolean checkUploadDocumentRequest(UploadDocumentRequest request) {
        if (request == null) {
            return false;
        }
        if (request.getBusinessTag() == null) {
            LOG.warn("business tag shall not be null");
            return false;
        }
        if (request.getDocument() == null) {
            LOG.warn("document info error");
            return false;
        }
        if (TextUtils.isEmpty(request.getBusinessTag())) {
            LOG.warn("businessTag empty");
            return false;
        }
        if (TextUtils.isEmpty(request.getDeviceType()) || TextUtils.isEmpty(request.getDeviceId())) {
            LOG.warn("device info error");
            return false;
        }
        // A context id and a non-empty aliveContextList are both required; a null list fails
        // before isEmpty is called.
        if (TextUtils.isEmpty(request.getContextId()) || request.getAliveContextList() == null
                || request.getAliveContextList().isEmpty()) {
            LOG.warn("contextId error");
            return false;
        }
        if (TextUtils.isEmpty(request.getResType())) {
            // The default is written into the request itself, so the posted request carries
            // "DOCUMENT".
            request.setResType("DOCUMENT");
        }
        return true;
    }

    @Override
    public String uploadDocument(UploadDocumentRequest request, Bundle extras,
            EventListener<UploadDocumentResult> listener) {
        LOG.info("uploadDocument");
        // The id is generated before validation so that the error callback and the return value
        // carry it even when the request is rejected.
        String requestId = randomRequestId();
        if (!checkUploadDocumentRequest(request)) {
            // Invalid input is reported through the listener with error type 5 instead of an
            // exception, so listener must be non-null here.
            listener.onError(new ErrorInfo(requestId, 5,
                    "", "", "param error"));
            // This id is never registered, so cancelling it returns 2.
            return requestId;
        }
        headerBuild.set("x-private-status", request.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", request.getBusinessTag());
        // A fresh trace id is set on the shared builder and stays there. Later streaming calls on
        // this object send and log this same value until another upload replaces it.
        headerBuild.set("x-trace-id", HeaderUtil.getTraceIdValue());
        Headers headers = headerBuild.build();
        Call call = OkHttpUtils.getInstance().postWithFile(
                AccessUrlUtil.getAccessUrl() + LLM_ABILITY_UPLOAD_DOCUMENT,
                request, headers, new LlmCallbackAdapter(listener, UploadDocumentResult.class, requestId),
                true);

        // Registered only after postWithFile returns a Call; cancelling cancels that Call.
        RequestManager.getInstance().put(requestId, call);
        return requestId;
    }

    @Override
    public void checkDocumentStatus(CheckDocumentStatusRequest request, Bundle extras,
            EventListener<CheckDocumentStatusResult> listener) {
        LOG.info("checkDocumentStatus");
        // Like startConversation, this neither copies the endpoint into the request nor registers
        // the call for cancelling.
        if (request.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        headerBuild.set("x-private-status", request.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", request.getBusinessTag());
        Headers headers = headerBuild.build();
        OkHttpUtils.getInstance().postWithJson(
                AccessUrlUtil.getAccessUrl() + LLM_ABILITY_CHECK_DOCUMENT_STATUS, jsonStr,
                headers, new LlmCallbackAdapter(listener, CheckDocumentStatusResult.class));
    }

    @Override
    public String completionTemplate(CompletionTemplateRequest request, Bundle extras,
            EventListener<CompletionTemplateResult> listener) {
        LOG.info("completionTemplate");
        if (request.getBusinessTag() == null) {
            throw new IllegalArgumentException("business tag shall not be null");
        }
        // Same request building and stream lifecycle as the document QA streams, with each event
        // wrapped in a CompletionTemplateResult.
        request.setEndpoint(this.endpoint);
        String jsonStr = new Gson().toJson(request);
        headerBuild.set("x-private-status", request.isPrivateStatus() ? "1" : "0");
        headerBuild.set("x-business-tag", request.getBusinessTag());
        LOG.info("traceId:" + headerBuild.get("x-trace-id"));
        Headers headers = headerBuild.build();
        RequestBody body = RequestBody.create(JSON_TYPE, jsonStr);

        Request.Builder builder = new Request.Builder();
        builder.url(AccessUrlUtil.getAccessUrl() + LLM_ABILITY_COMPLETION_TEMPLATE);
        builder.headers(headers);
        builder.post(body);
        Request tmpRequest = builder.build();

        final OkHttpClient tmpClient = OkHttpUtils.getInstance().getLongTimeoutQaOkHttpClient();
        final String requestId = randomRequestId();

        final EventListener<CompletionTemplateResult> eventListener = listener;
        RealEventSource realEventSource = new RealEventSource(tmpRequest, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LOG.debug("onOpen");
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                LOG.debug("onEvent");
                if (eventListener != null) {
                    CompletionTemplateResult result = new CompletionTemplateResult();
                    result.setResult(data);
                    eventListener.onEvent(result);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                // Removes the entry like the QA streams, so a later cancel returns 2 and late
                // failures are dropped.
                LOG.debug("onClosed");
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t,
                    Response response) {
                LOG.info("completionTemplate onFailure");
                onRealEventSourceFailure(requestId, t, response, eventListener);
            }
        });

        // Put before connect so the failure handler finds the entry and the returned id can be
        // cancelled.
        RequestManager.getInstance().put(requestId, realEventSource);
        realEventSource.connect(tmpClient);
        return requestId;
    }


    @Override
    public int cancelRequest(String requestId) {
        // Returns the base codes: 0 when a registered call or stream was cancelled, 1 for an empty
        // id or an unknown stored type, 2 when nothing is registered under the id.
        return super.cancelRequestById(requestId);
    }
}
