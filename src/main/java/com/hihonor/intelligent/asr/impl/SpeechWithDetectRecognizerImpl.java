/*
 * Runs cloud speech recognition over a WebSocket and deletes stored recognition data over HTTP.
 * start puts the endpoint into the request, serializes it to JSON and connects to the recognize
 * path. When the socket opens, the callback sends that JSON as the first text frame; after that,
 * write streams raw audio as binary frames over the same client. Each text message from the server
 * is parsed as a SpeechWithDetectRecognizerResult and either passed on or reported as an error.
 * Headers and endpoint are fixed at construction and shared by start and delete, and delete can
 * change the endpoint's device id.
 */
package com.hihonor.intelligent.asr.impl;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.asr.interfaces.SpeechWithDetectRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizeDeleteRequest;
import com.hihonor.intelligent.asr.request.SpeechWithDetectRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechWithDetectRecognizerResult;
import com.hihonor.intelligent.bean.CommonRequest;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.util.ClearTokenUtil;
import com.hihonor.intelligent.websocket.WebSocketCallback;
import com.hihonor.intelligent.websocket.WebSocketClient;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import unnamed.CollectPreferenceLogger;
import unnamed.HeaderValidator;
import unnamed.StringHelpers;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
public class SpeechWithDetectRecognizerImpl implements SpeechWithDetectRecognizer {
    /**
     * Standard WebSocket close code for a normal shutdown, sent back when the server begins
     * closing.
     */
    private static final int NORMAL_CLOSURE_CODE = 1000;
    private final static Logger LOG = LoggerFactoryImpl.getLogger(SpeechWithDetectRecognizerImpl.class);
    private static final String SPEECH_RECOGNIZE_DELETE_URL = "/aicloud/voice/asr/v1/delete";
    private static final String SPEECH_TRANSLATE_URL_V1 = "/aicloud/voice/asr/v1/recognize";
    private Endpoint endpoint;
    private Headers headers;
    /**
     * True from onOpen until closing, a failure, an error response, a parse failure or close.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    /**
     * One client serves every session; each new start connects through this same instance.
     */
    private WebSocketClient webSocketClient = new WebSocketClient();

    private WebSocketCallback getWebSocketCallBack(final String str, final EventListener<SpeechWithDetectRecognizerResult> eventListener) {
        return new WebSocketCallback() {
            @Override // com.hihonor.intelligent.websocket.WebSocketCallback
            public void onClosing(WebSocket subscriptionHolder, int code, String reason) {
                Logger logger = SpeechWithDetectRecognizerImpl.LOG;
                logger.info("socket closing code : " + code + " , reason: " + reason);
                // Answers the server's close handshake with code 1000 before marking the session
                // stopped.
                subscriptionHolder.close(SpeechWithDetectRecognizerImpl.NORMAL_CLOSURE_CODE, "close");
                SpeechWithDetectRecognizerImpl.this.isRunning.set(false);
                // The server's close code and reason are handed to ClearTokenUtil.clearToken on
                // every close.
                ClearTokenUtil.clearToken(code, reason);
            }

            @Override // com.hihonor.intelligent.websocket.WebSocketCallback
            public void onOpen(WebSocket subscriptionHolder, Response p1) {
                SpeechWithDetectRecognizerImpl.LOG.info("connect success");
                // The recognition parameters go out as the first text frame
                subscriptionHolder.send(str);
                // The session is marked running only after the parameters are sent. The caller
                // then gets a code "0" "Connect Success" event.
                SpeechWithDetectRecognizerImpl.this.isRunning.set(true);
                SpeechWithDetectRecognizerResult speechRecognizeResult = new SpeechWithDetectRecognizerResult();
                speechRecognizeResult.setCode("0");
                speechRecognizeResult.setMessage("Connect Success");
                eventListener.onEvent(speechRecognizeResult);
            }

            @Override // com.hihonor.intelligent.websocket.WebSocketCallback
            public void onFailure(WebSocket subscriptionHolder, Throwable th, Response p2) {
                SpeechWithDetectRecognizerImpl.LOG.error("onFailure");
                // Transport failures are reported as error 1, kept apart from error 2, which is
                // used for bad responses.
                eventListener.onError(1, StringHelpers.concatTwo("error code: 1 , ", th.getMessage()));
                SpeechWithDetectRecognizerImpl.this.isRunning.set(false);
            }

            @Override // com.hihonor.intelligent.websocket.WebSocketCallback
            public void onMessage(WebSocket subscriptionHolder, String text) {
                SpeechWithDetectRecognizerImpl.LOG.info("onMessage");
                Gson gson = new Gson();
                try {
                    SpeechWithDetectRecognizerResult textTranslateResult = (SpeechWithDetectRecognizerResult) gson.fromJson(text,
                            SpeechWithDetectRecognizerResult.class);
                    // Comparing "0".equals(code) also treats a missing code as an error. For
                    // example, {"code":"1001","message":"bad"} gives onError(2, "response error
                    // 1001: bad") and stops the session, while code "0" passes the whole parsed
                    // object to onEvent.
                    if (!"0".equals(textTranslateResult.getCode())) {
                        eventListener.onError(2, "response error " + textTranslateResult.getCode() + ": " + textTranslateResult.getMessage());
                        SpeechWithDetectRecognizerImpl.this.isRunning.set(false);
                        return;
                    }
                    eventListener.onEvent(textTranslateResult);
                } catch (JsonSyntaxException unused) {
                    SpeechWithDetectRecognizerImpl.this.isRunning.set(false);
                    SpeechWithDetectRecognizerImpl.LOG.error("parse json error");
                    eventListener.onError(2, "parse json error");
                }
            }
        };
    }

    @Override
    public void write(byte[] bArr) {
        LOG.info("start write");
        if (bArr == null) {
            LOG.error("writePcm bytes is null");
        } else {
            // The bytes go straight to the client as a binary send; nothing here checks that a
            // session is open.
            this.webSocketClient.send(bArr);
        }
    }

    @Override
    public void write(Bundle bundle, byte[] bArr) {
        LOG.info("SpeechWithDetectRecognizerImpl use this with no params");
        // The Bundle is ignored; only the bytes are sent.
        write(bArr);
    }

    @Override
    public void close() {
        LOG.info("close");
        // Clearing isRunning first makes isRunning read false even before the socket reports
        // closing.
        this.isRunning.set(false);
        WebSocketClient webSocketClient = this.webSocketClient;
        if (webSocketClient != null) {
            webSocketClient.close();
        }
    }

    @Override
    public void delete(String string, EventListener<ExecuteResult> eventListener) {
        LOG.info("asr delete");
        if (eventListener == null) {
            LOG.error("EventListener<DetectResult> is null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        String url = CollectPreferenceLogger.buildUrl(SPEECH_RECOGNIZE_DELETE_URL, sb);
        // A non-null device id overwrites the id inside the shared endpoint, so it also appears in
        // later start and delete requests built by this instance.
        if (string != null && this.endpoint != null) {
            this.endpoint.getDevice().getBase().setDeviceId(string);
        }
        CommonRequest speechRecognizeDeleteRequest = new SpeechRecognizeDeleteRequest();
        speechRecognizeDeleteRequest.setEndpoint(this.endpoint);
        String json = new Gson().toJson(speechRecognizeDeleteRequest);
        // The reply is handed to a CallbackAdapter with ExecuteResult.class, which delivers it to
        // eventListener.
        this.okHttpUtils.postWithJson(url, json, this.headers, new CallbackAdapter(eventListener, ExecuteResult.class));
    }

    @Override
    public boolean isRunning() {
        return this.isRunning.get();
    }

    @Override
    public void start(SpeechWithDetectRecognizerRequest speechWithDetectRecognizerRequest, EventListener<SpeechWithDetectRecognizerResult> eventListener) {
        LOG.info("asr start");
        if (eventListener == null) {
            LOG.error("EventListener is null");
        } else if (speechWithDetectRecognizerRequest == null) {
            LOG.error("speechRecognizeRequest is null");
            eventListener.onError(4, "speechRecognizeRequest is null");
        } else {
            // The caller's request object is modified: its endpoint is replaced with the one from
            // construction, which may be null.
            speechWithDetectRecognizerRequest.setEndpoint(this.endpoint);
            String json = new Gson().toJson(speechWithDetectRecognizerRequest);
            String url = CollectPreferenceLogger.buildUrl(SPEECH_TRANSLATE_URL_V1, new StringBuilder());
            // Connecting only opens the session; the JSON request is sent later, from onOpen.
            this.webSocketClient.connect(url, this.headers, getWebSocketCallBack(json, eventListener));
        }
    }

    @Override
    public void stop() {
        LOG.info("stop Recognize");
        WebSocketClient webSocketClient = this.webSocketClient;
        if (webSocketClient != null) {
            // stop hands off to the client's stop and does not reset isRunning here.
            webSocketClient.stop();
        }
    }

    public SpeechWithDetectRecognizerImpl(RequestParams requestParams) {
        // Validated header names and trimmed values, stored pairwise
        ArrayList<String> list = new ArrayList<>(20);
        if (requestParams != null) {
            for (Map.Entry<String, String> entry : requestParams.getHeaders().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Kotlin's checkNotNullParameter throws on a null name or value, so a single null
                // header entry makes construction fail.
                Intrinsics.checkNotNullParameter(key, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                Headers.Companion.getClass();
                HeaderValidator.checkName(key);
                HeaderValidator.checkValue(value, key);
                list.add(key);
                list.add(StringsKt.trim(value).toString());
            }
        }
        // Headers.of takes names and values alternately, matching the order the loop adds them. A
        // null requestParams gives empty headers and, on the next line, a null endpoint.
        this.headers = Headers.of((String[]) list.toArray(new String[0]));
        this.endpoint = requestParams != null ? requestParams.getEndpoint() : null;
    }
}
