/*
 * Sends natural-language generation requests to a cloud service for one fixed business and scene
 * pair, and streams the answers back to listeners supplied by the caller. Each public entry point
 * stores its listener and request bean in fields, starts an asynchronous PKI authentication, and
 * then blocks on a latch until the auth callback finishes or a short timeout passes. When auth
 * succeeds, the callback serializes the scene's request body to JSON, rebuilds the shared header
 * builder from that body and the auth headers, and picks the scene's URL. It then opens a
 * server-sent-events stream registered under a random request id in RequestManager. Each streamed
 * event and each failure is routed back through the business and scene switches to whichever
 * listener field is set at that moment, and the id is unregistered when the stream closes or
 * fails.
 */
package com.hihonor.intelligent.kit.ability.nlg.impl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intellianalytics.utils.terminal.DeviceUtil;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.kit.ability.nlg.constant.BusinessType;
import com.hihonor.intelligent.kit.ability.nlg.constant.CloudConstants;
import com.hihonor.intelligent.kit.ability.nlg.constant.NlgErrorCode;
import com.hihonor.intelligent.kit.ability.nlg.constant.SceneType;
import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallAntiFraudRequestBean;
import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallReplyGenerationRequestBean;
import com.hihonor.intelligent.kit.ability.nlg.entity.bean.CallSummaryRequestBean;
import com.hihonor.intelligent.kit.ability.nlg.entity.bean.NoteSummaryRequestBean;
import com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud.CallAntiFraudReqBody;
import com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud.CallReplyReqBody;
import com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud.CallTextSummaryReqBody;
import com.hihonor.intelligent.kit.ability.nlg.entity.inner.bean.cloud.NoteTextSummaryReqBody;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextClassificationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextGenerationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextSummaryReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextClassificationResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextGenerationResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextSummaryResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.ICloudNlgAbility;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextClassificationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextGenerationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextSummaryListener;
import com.hihonor.intelligent.kit.utils.CloudUtils;
import com.hihonor.intelligent.kit.utils.RequestManager;
import com.hihonor.intelligent.util.AuthUtil;
import com.hihonor.intelligent.util.LogUtil;
import com.hihonor.intelligent.voicekit.VoiceKitConfig;
import com.hihonor.intelligent.voicekit.VoiceKitContext;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.CollectPreferenceLogger;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;

import okhttp3.sse.EventSourceListener;
/**
 * The business type and scene type fixed at construction drive every switch below. Pairs that no
 * branch supports fall into default branches that only log, except where a null request is
 * reported as SCENE_NOT_SUPPORT.
 */
public class CloudNlgAbilityImpl extends BaseNlgAbilityImpl implements ICloudNlgAbility {
    private static final String TAG = "CloudNlgAbilityImpl";

    /**
     * Supplies the Endpoint that is copied into each request body and into the RequestParams used
     * while building headers.
     */
    private VoiceKitConfig sdkConfig;

    /**
     * Set once in the constructor. Together with mSceneType it selects the body builder and the
     * listener for results and errors, while mSceneType alone selects the URL and the extra
     * header.
     */
    private BusinessType mBusinessType;

    private SceneType mSceneType;

    /**
     * The listener fields are overwritten by each public call and read later from the auth
     * callback and the stream callbacks. An open stream therefore reports to the listener stored
     * most recently, which is not necessarily the one passed with its own request.
     */
    private CloudTextClassificationListener mCloudTextClassificationListener;

    private CloudTextGenerationListener mCloudTextGenerationListener;

    private CloudTextSummaryListener mCloudTextSummaryListener;

    /**
     * The request beans are stored by the public entry points before auth starts and are read back
     * inside the auth callback by the gen*RequestBodyStr builders, so each must be set before its
     * callback runs.
     */
    private CallAntiFraudRequestBean mCallAntiFraudRequestBean;

    private CallReplyGenerationRequestBean mCallReplyGenerationRequestBean;

    private CallSummaryRequestBean mCallTextSummaryRequestBean;

    private NoteSummaryRequestBean mNoteTextSummaryRequestBean;

    /**
     * A shared, mutable header accumulator. genRequestWithHeader replaces it with a fresh builder
     * before each request, so headers from an earlier request are not carried over.
     */
    private Headers.Builder headerBuild = new Headers.Builder();

    /**
     * Only stores the fixed configuration; no network call happens until one of the get* entry
     * points runs.
     */
    public CloudNlgAbilityImpl(VoiceKitConfig sdkConfig,BusinessType bizType,SceneType sceneType) {
        this.sdkConfig = sdkConfig;
        mBusinessType = bizType;
        mSceneType = sceneType;
    }

    /**
     *  通话反诈
     */
    private String getCallAntiFraud() {
        // Called only after getTextClassification has stored a non-null anti-fraud bean, which
        // genCallAntiFraudRequestBodyStr reads inside the callback.
        LogUtil.info(TAG,"getCallAntiFraud");
        // 等待鉴权及请求结果的超时时间
        int connectTimeout = 1000;
        // The auth callback counts this down once on each of its normal branches. The result
        // reference stays null unless the callback actually starts a stream.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        AuthUtil.authAsyncByPki(
                VoiceKitContext.getInstance().getContext(),
                resp -> onCallAntiFraudAuthResult(result, countDownLatch, resp));
        try {
            // Waits at most 2000 ms (1000 × 2), twice as long as the other two entry points. If
            // the callback has not finished by then, or the wait is interrupted, the method
            // returns whatever has been set, which is null if no stream was started.
            countDownLatch.await(connectTimeout * 2L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException countDownException) {
            LogUtil.warning(TAG, "request cloud nlg service time out");
        }
        // The returned value is the request id from requestNlgService, not generated text; the
        // text arrives later through the listener's onEvent.
        return result.get();
    }

    /**
     * 通话回复生成
     */
    private String getCallReplyGeneration() {
        // Reached only with a non-null reply-generation bean stored by getTextGeneration.
        LogUtil.info(TAG,"getCallReplyGeneration");
        // 等待鉴权及请求结果的超时时间
        int connectTimeout = 1000;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        AuthUtil.authAsyncByPki(
                VoiceKitContext.getInstance().getContext(),
                resp -> onCallReplyGenerationAuthResult(result, countDownLatch, resp));
        try {
            // Waits only 1000 ms for both auth and stream start. On timeout it returns null, while
            // the callback may still run afterwards and open a stream whose id the caller never
            // receives.
            countDownLatch.await(connectTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException countDownException) {
            LogUtil.warning(TAG, "request cloud nlg service time out");
        }
        return result.get();
    }

    private String getCommonSummary() {
        // Shared by call summaries and note summaries. Which stored bean is serialized is decided
        // later in genRequestBody by the business and scene types, not by this method.
        LogUtil.info(TAG,"getCommonSummary");
        // 等待鉴权及请求结果的超时时间
        int connectTimeout = 1000;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        AuthUtil.authAsyncByPki(
                VoiceKitContext.getInstance().getContext(),
                resp -> onCommonSummaryAuthResult(result, countDownLatch, resp));
        try {
            countDownLatch.await(connectTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException countDownException) {
            LogUtil.warning(TAG, "request cloud nlg service time out[note|text_summary]");
        }
        return result.get();
    }

    // 鉴权回调：鉴权成功后发起云侧请求，失败则通知监听者
    private void onCallAntiFraudAuthResult(AtomicReference<String> result, CountDownLatch countDownLatch,
            IntelligentAccessAuthResp resp) {
        // A code of 0 means authentication succeeded. Any other code is reported to the listener
        // as error 3, with the auth code turned into the response-code string and the auth
        // description as the message.
        if (resp.getCode() == 0) {
            String requestBody = genRequestBody();
            Request request = genRequestWithHeader(resp, requestBody);
            // A null request means genCommonRequest found no URL for mSceneType, or
            // Request.Builder rejected the URL.
            if (request == null) {
                LogUtil.error(TAG, "request is null for current scene is not support");
                NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.SCENE_NOT_SUPPORT;
                mCloudTextClassificationListener.onError(new ErrorInfo(code.getCode(), "", "", code.getMessage()));
            } else {
                // Stores the request id; the stream itself keeps running asynchronously after this
                // callback returns.
                result.set(requestNlgService(request));
            }
        } else {
            LogUtil.error(TAG, "errorCode:" + resp.getCode() + ", " + resp.getDesc());
            LogUtil.error(TAG, String.format(Locale.ROOT, "request token error: %s", resp.getDesc()));
            mCloudTextClassificationListener.onError(new ErrorInfo(3, "", String.valueOf(resp.getCode()),
                    resp.getDesc()));
        }
        // Released on both the success and failure branches so the blocked entry point can return
        // without waiting out its timeout.
        countDownLatch.countDown();
    }

    // 鉴权回调：鉴权成功后发起云侧请求，失败则通知监听者
    private void onCallReplyGenerationAuthResult(AtomicReference<String> result, CountDownLatch countDownLatch,
            IntelligentAccessAuthResp resp) {
        // Same flow as onCallAntiFraudAuthResult, except that both the scene error and the auth
        // error go to the text generation listener.
        if (resp.getCode() == 0) {
            String requestBody = genRequestBody();
            Request request = genRequestWithHeader(resp, requestBody);
            if (request == null) {
                LogUtil.error(TAG, "request is null for current scene is not support");
                NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.SCENE_NOT_SUPPORT;
                mCloudTextGenerationListener.onError(new ErrorInfo(code.getCode(), "", "", code.getMessage()));
            } else {
                result.set(requestNlgService(request));
            }
        } else {
            LogUtil.error(TAG, "errorCode:" + resp.getCode() + ", " + resp.getDesc());
            LogUtil.error(TAG, String.format(Locale.ROOT, "request token error: %s", resp.getDesc()));
            mCloudTextGenerationListener.onError(new ErrorInfo(3, "", String.valueOf(resp.getCode()),
                    resp.getDesc()));
        }
        countDownLatch.countDown();
    }

    // 鉴权回调：鉴权成功后发起云侧请求，失败则通知监听者
    private void onCommonSummaryAuthResult(AtomicReference<String> result, CountDownLatch countDownLatch,
            IntelligentAccessAuthResp resp) {
        // Same flow again; here errors go to the summary listener, which serves both call and note
        // summaries.
        if (resp.getCode() == 0) {
            String requestBody = genRequestBody();
            Request request = genRequestWithHeader(resp, requestBody);
            if (request == null) {
                LogUtil.error(TAG, "request is null for current scene is not support");
                NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.SCENE_NOT_SUPPORT;
                mCloudTextSummaryListener.onError(new ErrorInfo(code.getCode(), "", "", code.getMessage()));
            } else {
                result.set(requestNlgService(request));
            }
        } else {
            LogUtil.error(TAG, "errorCode:" + resp.getCode() + ", " + resp.getDesc());
            LogUtil.error(TAG, String.format(Locale.ROOT, "request token error: %s", resp.getDesc()));
            mCloudTextSummaryListener.onError(new ErrorInfo(3, "", String.valueOf(resp.getCode()),
                    resp.getDesc()));
        }
        countDownLatch.countDown();
    }

    /**
     * Routes a failure to the listener that matches the current business and scene pair. A null
     * listener gives no callback, and an unmatched pair only produces a log line.
     * onRealEventSourceFailure passes errorCode 1 when no HTTP response exists and 2 otherwise.
     */
    private void onBusinessEventFailed(int errorCode, String respHttpCode, String respCode,
            String errMsg) {
        LogUtil.warning(TAG, "onBusinessEventFailed");
        switch (mBusinessType) {
            case CALL:
                switch (mSceneType) {
                    case CALL_SUMMARIZATION:
                        if (mCloudTextSummaryListener != null) {
                            mCloudTextSummaryListener.onError(new ErrorInfo(errorCode, respHttpCode, respCode, errMsg));
                        }
                        break;
                    case CALL_REPLY_GENERATION:
                        if (mCloudTextGenerationListener != null) {
                            mCloudTextGenerationListener.onError(new ErrorInfo(errorCode, respHttpCode, respCode, errMsg));
                        }
                        break;
                    case CALL_ANTIFRAUD:
                        if (mCloudTextClassificationListener != null) {
                            mCloudTextClassificationListener.onError(new ErrorInfo(errorCode, respHttpCode, respCode, errMsg));
                        }
                        break;
                    default:
                        LogUtil.warning(TAG, "sceneType is invalid");
                        break;
                }break;
            // NOTES only accepts NOTE_SUMMARIZATION; any other scene under NOTES is treated as
            // invalid.
            case NOTES:
                switch (mSceneType){
                    case NOTE_SUMMARIZATION:
                        if (mCloudTextSummaryListener != null) {
                            mCloudTextSummaryListener.onError(new ErrorInfo(errorCode, respHttpCode, respCode, errMsg));
                        }
                        break;
                    default:
                        LogUtil.warning(TAG, "sceneType is invalid");
                        LogUtil.warning(TAG, "businessType is invalid");
                        break;
                }break;
            default:
                LogUtil.warning(TAG, "businessType is invalid");
                break;
        }
    }

    /**
     * Called once per server-sent event from requestNlgService. It wraps the raw event data
     * string, unparsed, in the scene's result type, so each event becomes its own onEvent call on
     * the listener.
     */
    private void onBusinessEventResult(String data) {
        LogUtil.warning(TAG,"onBusinessEventResult");
        switch (mBusinessType) {
            case CALL:
                switch (mSceneType) {
                    case CALL_SUMMARIZATION:
                        if (mCloudTextSummaryListener != null) {
                            TextSummaryResultInfos textSummaryResult = new TextSummaryResultInfos();
                            textSummaryResult.setResult(data);
                            mCloudTextSummaryListener.onEvent(textSummaryResult);
                        }
                        break;
                    case CALL_REPLY_GENERATION:
                        if (mCloudTextGenerationListener != null) {
                            TextGenerationResultInfos textGenerationResult = new TextGenerationResultInfos();
                            textGenerationResult.setResult(data);
                            mCloudTextGenerationListener.onEvent(textGenerationResult);
                        }
                        break;
                    case CALL_ANTIFRAUD:
                        if (mCloudTextClassificationListener != null) {
                            TextClassificationResultInfos textClassificationResult = new TextClassificationResultInfos();
                            textClassificationResult.setResult(data);
                            mCloudTextClassificationListener.onEvent(textClassificationResult);
                        }
                        break;
                    default:
                        LogUtil.warning(TAG, "sceneType is invalid");
                        break;
                }break;
            case NOTES:
                switch (mSceneType){
                    case NOTE_SUMMARIZATION:
                        if (mCloudTextSummaryListener != null) {
                            TextSummaryResultInfos textSummaryResult = new TextSummaryResultInfos();
                            textSummaryResult.setResult(data);
                            mCloudTextSummaryListener.onEvent(textSummaryResult);
                        }
                        break;
                    default:
                        LogUtil.warning(TAG, "sceneType is invalid");
                        LogUtil.warning(TAG, "businessType is invalid");
                        break;
                }break;
            default:
                LogUtil.warning(TAG, "businessType is invalid");
                break;
        }
    }

    /**
     * Handles a failure only while its id is still registered. A request already removed by
     * onClosed or by an earlier failure is therefore not reported a second time.
     */
    private void onRealEventSourceFailure(String requestId, Throwable throwable, Response response) {
        if (!RequestManager.getInstance().containsKey(requestId)) {
            LogUtil.info(TAG, "current request id[" + requestId + "] is not existed");
            return;
        }
        // Error 1 marks a failure without any HTTP response; error 2 marks one with a response,
        // whether or not its body could be parsed.
        int defaultErrorCode = 1;
        int errorCode = 2;
        if (throwable != null) {
            LogUtil.error(TAG, "request cloud-nlgservice error" + throwable.getMessage());
        }
        // With no response (for example when the connection itself failed), the failure is
        // reported with empty HTTP and business codes, and the stream is cancelled and
        // unregistered at once.
        if (response == null) {
            onBusinessEventFailed(defaultErrorCode, "", "", "response is null");
            cancelRequestById(requestId);
            RequestManager.getInstance().remove(requestId);
            return;
        }
        String respCode = "";
        String errMsg = response.message();
        int respHttpCode = response.code();
        // Example: HTTP 500 with the body {"code":"E1","message":"busy"} yields onError(2, "500",
        // "E1", "busy"). Without a body, the HTTP status message and an empty business code are
        // passed instead.
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String result = responseBody.string();
                LogUtil.info(TAG, "response result is:" + result);
                // A body that is not a JSON object, or one missing the code or message key, throws
                // here and is reported by the catch as error 2 with empty codes. An IOException
                // while reading the body is handled the same way.
                JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                respCode = jsonObject.get("code").getAsString();
                errMsg = jsonObject.get("message").getAsString();
                LogUtil.error(TAG, "cloud-nlgservice response error"
                        + "[code: " + respHttpCode + ", businessCode: " + respCode + ", msg: " + errMsg + "]");
            } else {
                LogUtil.error(TAG, "cloud-nlgservice responseBody null error" + "[code: " + respHttpCode
                        + ", businessCode: " + respCode + ", msg: " + errMsg + "]");
            }
            onBusinessEventFailed(errorCode, String.valueOf(respHttpCode), respCode, errMsg);
        } catch (Exception parseException) {
            LogUtil.error(TAG, "cloud-nlgservice response parse error"
                    + "[code: " + response.code() + ", msg: " + response.message() + "]");
            onBusinessEventFailed(errorCode, "", "", "cloud-nlgservice response parse error");
        }
        // Asks the base class to cancel the stream by id and logs whether that succeeded, then
        // unregisters the id so any later failure callback for it is ignored.
        boolean cancelResult = cancelRequestById(requestId);
        LogUtil.info(TAG, "[reason: failure] cancel request result is :" + cancelResult);
        RequestManager.getInstance().remove(requestId);
    }

    private String requestNlgService(Request request) {
        // A new client is built for each request. The connection must open within 10 s, and each
        // read on the stream may wait up to 60 s before OkHttp fails it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        int connectTimeout = 10;
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        int readTimeout = 60;
        clientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        OkHttpClient preConnectClient = new OkHttpClient(clientBuilder);

        // This random id is returned to the caller and is also the key under which RequestManager
        // tracks the event source.
        String requestId = CloudUtils.genRandomRequestId();
        LogUtil.info(TAG,"start request cloud nlg service[" + requestId + "]["
                + mBusinessType.getBusinessTag() + "]");
        RealEventSource realEventSource = new RealEventSource(request, new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                LogUtil.info(TAG, "requestId[" + requestId + "]onOpen" + mBusinessType.getBusinessTag());
            }

            @Override
            public void onEvent(EventSource eventSource, String id,
                    String type, String data) {
                LogUtil.debug(TAG,"requestId[" + requestId + "]onEvent" + mBusinessType.getBusinessTag() + "|" + mSceneType.getSceneTypeTag());
                // The scene tag and data are passed on without any filtering by event id or type.
                onBusinessEventResult(data);
            }

            @Override
            public void onClosed(EventSource eventSource) {
                LogUtil.info(TAG,"requestId[" + requestId + "]onClosed");
                // A normal end of the stream only drops the registration; no listener is told that
                // the stream finished.
                RequestManager.getInstance().remove(requestId);
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                LogUtil.warning(TAG,"requestId[" + requestId + "]onFailure");
                onRealEventSourceFailure(requestId, t, response);
            }
        });
        // Registered before connect is called. The failure handler checks this registration before
        // reporting, and onClosed removes it.
        RequestManager.getInstance().put(requestId, realEventSource);
        // connect does not wait for the stream, so the id is returned before any event or failure
        // arrives.
        realEventSource.connect(preConnectClient);
        return requestId;

    }


    /**
     * getCallReplyGenerationCloudParams() must be non-null, because its session id is read
     * directly. businessScene is fixed to the CALL tag, and genCommonRequestHeader later reads
     * that key back from this JSON for x-business-tag.
     */
    private String genCallReplyGenerationRequestBodyStr() {
        CallReplyReqBody requestBody = new CallReplyReqBody();
        requestBody.setEndpoint(sdkConfig.getEndpoint());
        requestBody.setSrcData(mCallReplyGenerationRequestBean.getSrcData());
        requestBody.setTemplateId(mCallReplyGenerationRequestBean.getTemplateId());
        requestBody.setSessionId(mCallReplyGenerationRequestBean.getCallReplyGenerationCloudParams().getSessionId());
        requestBody.setMaxRound(mCallReplyGenerationRequestBean.getMaxRound());
        requestBody.setLocalRspHistoryContent(mCallReplyGenerationRequestBean.getLocalRspHistoryContent());
        requestBody.setBusinessScene(BusinessType.CALL.getBusinessTag());
        Gson gson = new Gson();
        return gson.toJson(requestBody);
    }

    /**
     * Like the reply body, but it also copies the session id and the using-think flag from the
     * bean's cloud params, which must be non-null.
     */
    private String genCallAntiFraudRequestBodyStr() {
        CallAntiFraudReqBody requestBody = new CallAntiFraudReqBody();
        requestBody.setEndpoint(sdkConfig.getEndpoint());
        requestBody.setSrcData(mCallAntiFraudRequestBean.getSrcData());
        requestBody.setTemplateId(mCallAntiFraudRequestBean.getTemplateId());
        requestBody.setSessionId(mCallAntiFraudRequestBean.getCallAntiFraudCloudParams().getSessionId());
        requestBody.setUsingThink(mCallAntiFraudRequestBean.getCallAntiFraudCloudParams().getUsingThink());
        requestBody.setBusinessScene(BusinessType.CALL.getBusinessTag());
        Gson gson = new Gson();
        return gson.toJson(requestBody);
    }

    /**
     * Tagged with the NOTES business tag. Most fields come from getNoteSummaryCloudParams(), with
     * the template id filled from its getTemplateLang() value. Note summaries also need a
     * privateStatus key in this JSON for the header step.
     */
    private String genNoteSummaryRequestBodyStr(){
        NoteTextSummaryReqBody requestBody = new NoteTextSummaryReqBody();
        requestBody.setEndpoint(sdkConfig.getEndpoint());
        requestBody.setCompletionType(mNoteTextSummaryRequestBean.getNoteSummaryCloudParams().getCompletionType());
        requestBody.setTemplateId(mNoteTextSummaryRequestBean.getNoteSummaryCloudParams().getTemplateLang());
        requestBody.setSrcIdentity(mNoteTextSummaryRequestBean.getNoteSummaryCloudParams().getSrcIdentity());
        requestBody.setConversationId(mNoteTextSummaryRequestBean.getNoteSummaryCloudParams().getConversationId());
        requestBody.setSrcData(mNoteTextSummaryRequestBean.getSrcData());
        requestBody.setBusinessScene(BusinessType.NOTES.getBusinessTag());
        Gson gson = new Gson();
        return gson.toJson(requestBody);
    }

    /**
     * The smallest body: only the endpoint, the source data and the CALL business tag.
     */
    private String genCallSummaryRequestBodyStr(){
        CallTextSummaryReqBody requestBody = new CallTextSummaryReqBody();
        requestBody.setEndpoint(sdkConfig.getEndpoint());
        requestBody.setSrcData(mCallTextSummaryRequestBean.getSrcData());
        requestBody.setBusinessScene(BusinessType.CALL.getBusinessTag());
        Gson gson = new Gson();
        return gson.toJson(requestBody);
    }

    /**
     * Picks the body builder for the business and scene pair. An unsupported pair is only logged
     * and yields an empty string, which the caller still passes on to header building.
     */
    private String genRequestBody() {
        String commonSummaryReq = "";
        switch (mBusinessType){
            case CALL:
                switch (mSceneType){
                    case CALL_SUMMARIZATION:
                        commonSummaryReq = genCallSummaryRequestBodyStr();
                        break;
                    case CALL_REPLY_GENERATION:
                        commonSummaryReq = genCallReplyGenerationRequestBodyStr();
                        break;
                    case CALL_ANTIFRAUD:
                        commonSummaryReq = genCallAntiFraudRequestBodyStr();
                        break;
                    default:
                        LogUtil.warning(TAG, mBusinessType.getBusinessTag() +mSceneType.getSceneTypeTag()+ ":this scene type is not support");
                        break;
                }break;
            case NOTES:
                switch (mSceneType){
                    case NOTE_SUMMARIZATION:
                        commonSummaryReq = genNoteSummaryRequestBodyStr();
                        break;
                    default:
                        LogUtil.warning(TAG, mBusinessType.getBusinessTag() +mSceneType.getSceneTypeTag()+ ":this scene type is not support");
                        break;
                }break;
            default:
                LogUtil.warning(TAG, mBusinessType.getBusinessTag() +mSceneType.getSceneTypeTag()+ ":this scene type is not support");
                break;
        }
        return commonSummaryReq;
    }

    /**
     * Only adds to headerBuild, which is renewed before each request. Order: the scene-specific
     * header, then the auth headers, the device id and the business tag.
     */
    private void genCommonRequestHeader(IntelligentAccessAuthResp intelligentAccessAuthResp,String requestBody){
        // Parses the JSON body back into a tree so that header values can be taken from it.
        JsonObject requestBodyJsonObj = new Gson().fromJson(requestBody,JsonObject.class);
        switch (mSceneType){
            case NOTE_SUMMARIZATION:
                // Only note summaries add an extra header, x-private-status, copied from the
                // privateStatus key of the body.
                String privateStatus = requestBodyJsonObj.get("privateStatus").getAsString();
                headerBuild.add("x-private-status", privateStatus);
                break;
            case CALL_SUMMARIZATION:
                LogUtil.info(TAG, "CALL_SUMMARIZATION has no extra infos for request header");
                break;
            case CALL_REPLY_GENERATION:
                LogUtil.info(TAG, "CALL_REPLY_GENERATION has no extra infos for request header");
                break;
            case CALL_ANTIFRAUD:
                LogUtil.info(TAG, "CALL_ANTIFRAUD has no extra infos for request header");
                break;
            default:
                LogUtil.warning(TAG, "current scene has no extra infos for request header");
                break;
        }

        // RequestParams is used here to carry the auth headers; its endpoint is set, but only the
        // headers are read back.
        RequestParams requestParams = new RequestParams();
        if (sdkConfig != null) {
            Endpoint endpoint = sdkConfig.getEndpoint();
            requestParams.setEndpoint(endpoint);
        } else {
            LogUtil.warning(TAG, "sdkConfig is null");
            requestParams.setEndpoint(new Endpoint());
        }
        requestParams.setHeaders(intelligentAccessAuthResp.getRequestHeaders());
        Map<String, String> headers = requestParams.getHeaders();
        Set<Map.Entry<String,String>> headsSet = headers.entrySet();
        // Headers.Builder.add appends even when the name already exists, so without the reset in
        // genRequestWithHeader each request would repeat earlier auth headers.
        for (Map.Entry<String,String> headEntry : headsSet) {
            headerBuild.add(headEntry.getKey(),headEntry.getValue());
        }
        String udid = DeviceUtil.getUdid();
        headerBuild.add("x-device-id", udid);
        // x-business-tag mirrors the businessScene value written by the body builders, so every
        // call scene sends the CALL tag.
        String bizScene = requestBodyJsonObj.get("businessScene").getAsString();
        headerBuild.add("x-business-tag",bizScene);
        // x-trace-id is present only if the auth headers supplied one; otherwise
        // Headers.Builder.get returns null and null is logged.
        String traceId = headerBuild.get("x-trace-id");
        LogUtil.info(TAG, "current request trace id is:" + traceId);
    }

    /**
     * The URL depends only on mSceneType, not on mBusinessType. The three call scenes use
     * nlg-service paths, while note summaries use a separate template completion path. Any other
     * scene returns null before the headers are built.
     */
    private Request genCommonRequest(String requestBody) {
        String requestUrl = "";
        switch (mSceneType){
            case CALL_SUMMARIZATION:
                requestUrl = CollectPreferenceLogger.buildUrl("/aicloud/nlg-service/summary/callsummarization", new StringBuilder());
                break;
            case CALL_REPLY_GENERATION:
                requestUrl = CollectPreferenceLogger.buildUrl("/aicloud/nlg-service/generation/callreply", new StringBuilder());
                break;
            case CALL_ANTIFRAUD:
                requestUrl = CollectPreferenceLogger.buildUrl("/aicloud/nlg-service/classification/callantifraud", new StringBuilder());
                break;
            case NOTE_SUMMARIZATION:
                requestUrl = CollectPreferenceLogger.buildUrl("/aicloud-ml/agi/v1/llm-template/sse/completion", new StringBuilder());
                break;
            default:
                LogUtil.warning(TAG, "current scene has not support");
                return null;
        }

        // Builds the headers collected by genCommonRequestHeader, so that method must run first,
        // as genRequestWithHeader ensures.
        Headers requestHeaders = headerBuild.build();
        RequestBody body = RequestBody.create(requestBody, CloudConstants.JSON_TYPE_VALUE);
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(requestUrl);
            builder.headers(requestHeaders);
            builder.post(body);
            return builder.build();
        } catch (IllegalArgumentException ex) {
            LogUtil.error(TAG, "generate request error."+ex);
        }
        return null;
    }

    /**
     * Synchronized because headerBuild is a single shared field: reset, fill and build must happen
     * together so that two auth callbacks running at once cannot mix their headers.
     */
    private synchronized Request genRequestWithHeader(IntelligentAccessAuthResp resp, String requestBody) {
        headerBuild = new Headers.Builder();
        genCommonRequestHeader(resp, requestBody);
        return genCommonRequest(requestBody);
    }

    @Override
    public String getTextClassification(TextClassificationReqInfos infos, CloudTextClassificationListener l) {
        // Replaces any listener stored by an earlier call, including the one an already open
        // stream of this instance reports to.
        mCloudTextClassificationListener = l;
        // Only CALL is served. It returns the request id from getCallAntiFraud, which may be null
        // on timeout. A missing bean is reported as BUSINESS_REQUEST_INFOS_NULL, and other
        // businesses return an empty string without notifying the listener.
        switch (mBusinessType){
            case CALL:
                mCallAntiFraudRequestBean = infos.getCallAntiFraudRequestBean();
                if (mCallAntiFraudRequestBean == null){
                    LogUtil.error(TAG,"business[call] is not suitable for request infos is null");
                    NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL;
                    mCloudTextClassificationListener.onError(new ErrorInfo(code.getCode(),code.getMessage()));
                    return "";
                }
                return getCallAntiFraud();
            default:
                LogUtil.error(TAG,"business is not support"+mBusinessType.getBusinessTag());
                break;
        }
        return "";
    }

    @Override
    public String getTextGeneration(TextGenerationReqInfos infos, CloudTextGenerationListener l) {
        mCloudTextGenerationListener = l;
        // Same pattern for call reply generation, with the bean taken from
        // getCallResponseGenerationRequestBean.
        switch (mBusinessType){
            case CALL:
                mCallReplyGenerationRequestBean = infos.getCallResponseGenerationRequestBean();
                if (mCallReplyGenerationRequestBean == null){
                    LogUtil.error(TAG,"business[call] is not suitable for request infos is null");
                    NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL;
                    mCloudTextGenerationListener.onError(new ErrorInfo(code.getCode(),code.getMessage()));
                    return "";
                }
                return getCallReplyGeneration();
            default:
                LogUtil.error(TAG,"business is not support"+mBusinessType.getBusinessTag());
                break;
        }
        return "";
    }

    @Override
    public String getTextSummary(TextSummaryReqInfos infos, CloudTextSummaryListener l) {
        mCloudTextSummaryListener = l;
        // Both CALL and NOTES are served. Each stores its own bean and then shares
        // getCommonSummary, whose body builder is chosen by the scene type. A CALL instance must
        // therefore have been built with CALL_SUMMARIZATION for the stored summary bean to be the
        // one sent.
        switch (mBusinessType){
            case CALL:
                mCallTextSummaryRequestBean = infos.getCallTextSummaryRequestBean();
                if (mCallTextSummaryRequestBean == null){
                    LogUtil.error(TAG,"business[call] is not suitable for request infos is null");
                    NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL;
                    mCloudTextSummaryListener.onError(new ErrorInfo(code.getCode(),code.getMessage()));
                    return "";
                }
                return getCommonSummary();
            case NOTES:
                mNoteTextSummaryRequestBean = infos.getNoteTextSummaryRequestBean();
                if (mNoteTextSummaryRequestBean == null){
                    LogUtil.error(TAG,"business[note] is not suitable for request infos is null");
                    NlgErrorCode.CloudNlgErrorCode code = NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL;
                    mCloudTextSummaryListener.onError(new ErrorInfo(code.getCode(),code.getMessage()));
                    return "";
                }
                return getCommonSummary();
            default:
                LogUtil.error(TAG,"business is not support"+mBusinessType.getBusinessTag());
                break;
        }
        return "";
    }


}
