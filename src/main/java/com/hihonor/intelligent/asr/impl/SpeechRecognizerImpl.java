/*
 * Streams audio for real-time speech recognition over a WebSocket and deletes device data over
 * HTTP. start sends a JSON request tagged reqType "startAsr" when the socket opens. write sends
 * raw bytes, stop sends reqType "endAudioStream", and close sends reqType "close" and then closes
 * the socket. Messages with code "0" or NORMAL_END_STREAM go to the listener as results, and other
 * codes or bad JSON become error 2. delete changes the device id on the shared endpoint, so later
 * start requests carry that id.
 */
package com.hihonor.intelligent.asr.impl;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizeDeleteRequest;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CollectPreferenceLogger;
import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
/**
 * 语音RecognizerImpl
 */
public class SpeechRecognizerImpl implements SpeechRecognizer {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(SpeechRecognizerImpl.class);

    private static final int NORMAL_CLOSURE_CODE = 1000;
    /**
     * Accepted as a non-error code alongside "0", so a message with this code reaches onEvent
     * instead of onError.
     */
    private static final String NORMAL_END_STREAM = "1011151000024";
    /**
     * JSON key used for every control message on the socket, in the form {"reqType": value}.
     */
    public static final String REQ_TYPE = "reqType";
    public static final String REQ_TYPE_CLOSE = "close";
    public static final String REQ_TYPE_END_AUDIO_STREAM = "endAudioStream";
    public static final String REQ_TYPE_START_ASR = "startAsr";
    private static final String SPEECH_TRANSLATE_URL_V2 =
            "/aicloud/voice/asr/v2/recognize";
    private static final String SPEECH_RECOGNIZE_DELETE_URL = "/aicloud/voice/asr/v1/delete";
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Never set to null here, so close leaves the object in place for later calls.
     */
    private WebSocketClient webSocketClient = new WebSocketClient();
    private Endpoint endpoint;
    private Headers headers;

    /**
     * 推送pcm流
     *
     * @param bytes bytes
     */
    @Override
    public void write(byte[] bytes) {
        LOG.info("start write");
        if (bytes == null) {
            LOG.error("writePcm bytes is null");
            return;
        }
        // Sends the chunk as a binary frame with no check on isRunning, so writes before the
        // socket opens go to the client as-is.
        webSocketClient.send(bytes);
    }

    @Override
    public void write(Bundle params, byte[] bytes) {
        // The Bundle is ignored, and the bytes take the same path as write(byte[]).
        LOG.info("SpeechRecognizerImpl use this with no params");
        this.write(bytes);
    }

    /**
     * 构造参数
     *
     * @param requestParams 请求参数
     */
    public SpeechRecognizerImpl(RequestParams requestParams) {
        // Same header handling as the offline recognizer: validates each name and value, trims the
        // value and stores them as alternating pairs. With null params there are no headers and
        // the endpoint is null.
        List<String> namesAndValues = new ArrayList<>(20);
        if (requestParams != null) {
            this.endpoint = requestParams.getEndpoint();
            for (Map.Entry<String, String> entry : requestParams.getHeaders().entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();

                HeaderValidator.checkName(name);
                HeaderValidator.checkValue(value, name);
                namesAndValues.add(name);
                namesAndValues.add(StringsKt.trim(value).toString());
            }
        }
        this.headers = Headers.of(namesAndValues.toArray(new String[0]));
    }

    /**
     * endAudioStream
     */
    private void endAudioStream() {
        // Sends {"reqType":"endAudioStream"} so the server knows audio has ended. The socket stays
        // open so that final results can still arrive.
        LOG.info("endAudioStream");
        if (webSocketClient != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(REQ_TYPE, REQ_TYPE_END_AUDIO_STREAM);
            webSocketClient.send(jsonObject.toString());
        }
    }

    /**
     * 获取回调
     *
     * @param speechRecognizeParams speechRecognizeParams
     * @param eventListener         eventListener
     * @return WebSocketCallBack
     */
    private WebSocketCallback getWebSocketCallBack(
            String speechRecognizeParams,
            EventListener<SpeechRecognizerResult> eventListener
    ) {
        return new WebSocketCallback() {
            @Override
            public void onOpen(WebSocket holder, Response response) {
                LOG.info("connect success");
                // The JSON built in start, already tagged "startAsr", is the first frame on the
                // new socket.
                String requestBody = speechRecognizeParams;
                holder.send(requestBody);
                isRunning.set(true);
                SpeechRecognizerResult offlineTaskResult = new SpeechRecognizerResult();
                offlineTaskResult.setCode("0");
                offlineTaskResult.setMessage("Connect Success");
                eventListener.onEvent(offlineTaskResult);
            }

            @Override
            public void onFailure(WebSocket holder, Throwable throwable, Response response) {
                LOG.error("onFailure");
                // Always uses code 1 with the exception message.
                String errorInfo = String.format(Locale.ROOT, "error code: %d , %s", 1, throwable.getMessage());
                eventListener.onError(1, errorInfo);
                isRunning.set(false);
            }

            @Override
            public void onMessage(WebSocket holder, String text) {
                LOG.info("onMessage");
                SpeechRecognizerResult resultText;
                // 解析结果
                Gson gson = new Gson();
                try {
                    resultText = gson.fromJson(text, SpeechRecognizerResult.class);
                    // Both "0" and NORMAL_END_STREAM pass. Any other code is reported as error 2
                    // with code and message, and running is cleared.
                    if (!"0".equals(resultText.getCode())
                            && !NORMAL_END_STREAM.equals(resultText.getCode())) {
                        String errorText = String.format(Locale.ROOT, "response error %s: %s", resultText.getCode(),
                                resultText.getMessage());
                        eventListener.onError(2, errorText);
                        isRunning.set(false);
                        return;
                    }
                    eventListener.onEvent(resultText);
                } catch (JsonSyntaxException e) {
                    isRunning.set(false);
                    LOG.error("parse json error");
                    // Malformed JSON is reported as error 2 and clears running.
                    eventListener.onError(2, "parse json error");
                }
            }

            @Override
            public void onClosing(WebSocket holder, int code, String reason) {
                LOG.info("socket closing code : " + code + " , reason: " + reason);
                // Unlike the offline recognizer, every close, normal ones included, reaches the
                // listener as onError with the server's code and reason.
                eventListener.onError(code, reason);
                // Answers the server's close with normal code 1000.
                holder.close(NORMAL_CLOSURE_CODE, "close");
                isRunning.set(false);
                ClearTokenUtil.clearToken(code, reason);
            }
        };
    }

    @Override
    public void cancel() {
        LOG.info("cancel");
        // Cancel behaves exactly like stop: it only ends the audio stream and does not close the
        // socket.
        stop();
    }

    @Override
    public void close() {
        LOG.info("close action");
        isRunning.set(false);
        if (webSocketClient != null) {
            // The close request is sent before the socket is closed so the server gets it on the
            // still-open connection.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(REQ_TYPE, REQ_TYPE_CLOSE);
            webSocketClient.send(jsonObject.toString());
            webSocketClient.close();
        }
    }

    @Override
    public void delete(String deviceId, EventListener<ExecuteResult> listener) {
        LOG.info("asr delete");
        if (listener == null) {
            LOG.error("EventListener<DetectResult> is null");
            return;
        }
        String uri = CollectPreferenceLogger.buildPath(SPEECH_RECOGNIZE_DELETE_URL, new StringBuilder());

        // A given device id is written into the constructor's endpoint object. The change stays
        // there, so later start and delete calls use it too.
        if (deviceId != null && endpoint != null) {
            endpoint.getDevice().getBase().setDeviceId(deviceId);
        }
        // The request body holds only the endpoint, which may be null when no params were given.
        CommonRequest request = new SpeechRecognizeDeleteRequest();
        request.setEndpoint(endpoint);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        // CallbackAdapter maps the HTTP response to ExecuteResult for the listener.
        okHttpUtils.postWithJson(uri, requestJson, headers, new CallbackAdapter<>(listener, ExecuteResult.class));
    }

    @Override
    public boolean isRunning() {
        return isRunning.get();
    }

    @Override
    public void start(SpeechRecognizerRequest speechRecognizeRequest,
                            EventListener<SpeechRecognizerResult> eventListener) {
        LOG.info("asr start");
        // A null listener returns silently. A null request is reported as error 4 before anything
        // connects.
        if (eventListener == null) {
            LOG.error("EventListener is null");
            return;
        }
        if (speechRecognizeRequest == null) {
            LOG.error("speechRecognizeRequest is null");
            eventListener.onError(4, "speechRecognizeRequest is null");
            return;
        }
        speechRecognizeRequest.setEndpoint(endpoint);
        // The request is tagged "startAsr" so the server can tell it apart from the endAudioStream
        // and close messages.
        speechRecognizeRequest.setReqType(REQ_TYPE_START_ASR);
        Gson gson = new Gson();
        String requestJson = gson.toJson(speechRecognizeRequest);
        String uri = CollectPreferenceLogger.buildPath(SPEECH_TRANSLATE_URL_V2, new StringBuilder());
        webSocketClient.connect(uri, headers,
                getWebSocketCallBack(requestJson, eventListener));
    }

    @Override
    public void stop() {
        LOG.info("stop Recognize");
        // Running is cleared before the end marker is sent, although results may still arrive
        // afterward.
        isRunning.set(false);
        endAudioStream();
    }

    /**
     * 更新配置
     *
     * @param params 相关动态配置的参数
     */
    @Override
    public void update(Bundle params) {
        // Only logs. The params are not read and no setting changes.
        LOG.info("update params not implement");
        // 暂未实现
    }
}
