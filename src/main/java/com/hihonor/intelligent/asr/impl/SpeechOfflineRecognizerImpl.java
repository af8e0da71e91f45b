/*
 * Runs an offline (whole-upload) speech recognition task over a WebSocket and fetches its result
 * later over HTTP. start connects and sends the serialized request as the first message, write
 * streams audio bytes, and stop starts a once-per-run scheduled check that waits for the server's
 * "ACK" message before closing. The socket callback and the scheduled task share sendFlag,
 * isRunning, scheduler and listenerForEnd, so stop must follow start. getLongAftResult posts a
 * conversation id to a separate result path using the same headers that the constructor built.
 */
package com.hihonor.intelligent.asr.impl;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.asr.interfaces.SpeechOfflineRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.request.SpeechRecognizerResultRequest;
import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerResult;
import com.hihonor.intelligent.asr.result.SpeechOfflineRecognizerTaskResult;
import com.hihonor.intelligent.bean.Endpoint;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CollectPreferenceLogger;
import unnamed.HeaderValidator;
import unnamed.MultiTaskRunnable;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
/**
 * 语音离线RecognizerImpl
 *
 */
public class SpeechOfflineRecognizerImpl implements SpeechOfflineRecognizer {
    private static final Logger LOG =
            LoggerFactoryImpl.getLogger(SpeechOfflineRecognizerImpl.class);
    /**
     * The recognize path is used for the WebSocket in start and the result path for the HTTP post
     * in getLongAftResult. Both go through CollectPreferenceLogger.buildPath before use.
     */
    private static final String SPEECH_OFFLINE_RECOGNIZE_URL_V1 = "/aicloud/voice/asr/v1/audiorecognize";
    private static final String SPEECH_OFFLINE_RESULT_URL_V1 = "/aicloud/voice/asr/v1/offlineresult";
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    /**
     * close sets this to null, so a later write logs an error and returns instead of sending.
     */
    private WebSocketClient webSocketClient = new WebSocketClient();
    /**
     * Set true only in onOpen. Cleared by stop, by server errors, by failure, by closing, and when
     * the stop check finishes.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private static final int NORMAL_CLOSURE_CODE = 1000;
    /**
     * Written by the socket callback when an "ACK" arrives and read by the scheduler thread, which
     * is why it is volatile. stop resets it to false so that an ACK from earlier does not count.
     */
    private volatile boolean sendFlag = false;
    /**
     * Holds a new single-thread scheduler for each stop call. Callbacks shut it down on failure,
     * on a parse error or on closing, so the stop check ends early.
     */
    private volatile ScheduledExecutorService scheduler = null;
    /**
     * The listener from the most recent start. onStopTick uses it to report a give-up because
     * onStopTick has no listener argument.
     */
    private volatile EventListener<SpeechOfflineRecognizerTaskResult> listenerForEnd = null;
    /**
     * Built once in the constructor and sent with both the WebSocket connect and the HTTP result
     * post.
     */
    private Headers headers;
    private Endpoint endpoint;

    /**
     * 推送pcm流
     *
     * @param bytes bytes
     */
    @Override
    public void write(byte[] bytes) {
        // A null chunk is dropped with a log entry and nothing is sent.
        if (bytes == null) {
            LOG.error("write bytes is null");
            return;
        }
        if (webSocketClient == null) {
            LOG.error("write webSocketClient is null");
            return;
        }
        webSocketClient.sendBytesOffline(bytes);
    }

    @Override
    public void write(Bundle params, byte[] bytes) {
        // The Bundle is ignored, and the bytes take the same path as write(byte[]).
        LOG.info("SpeechOfflineRecognizerImpl use this with no params");
        this.write(bytes);
    }

    /**
     * 构造参数
     *
     * @param requestParams 请求参数
     */
    public SpeechOfflineRecognizerImpl(RequestParams requestParams) {
        // Copies every configured header into an alternating name, value list after
        // HeaderValidator checks both parts. Each value is trimmed first.
        List<String> namesAndValues = new ArrayList<>(20);
        if (requestParams != null) {
            for (Map.Entry<String, String> entry : requestParams.getHeaders().entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                HeaderValidator.checkName(name);
                HeaderValidator.checkValue(value, name);
                namesAndValues.add(name);
                namesAndValues.add(StringsKt.trim(value).toString());
            }
        }
        // Headers.of takes the alternating array. For example, {"X-Id": " a1 "} becomes ["X-Id",
        // "a1"]. With null params the array is empty, so no headers are sent.
        this.headers = Headers.of(namesAndValues.toArray(new String[0]));
        // The endpoint stays null when no params are given. start copies whatever value it holds
        // into each request.
        if (requestParams != null) {
            this.endpoint = requestParams.getEndpoint();
        }
    }

    /**
     * 停止流程定时任务的入口
     *
     * @param speechOfflineRecognizer speechOfflineRecognizer
     * @param stopCount               stopCount
     * @param sendEndTimes            sendEndTimes
     */
    public static void runStopTick(
            SpeechOfflineRecognizerImpl speechOfflineRecognizer,
            AtomicInteger stopCount,
            AtomicInteger sendEndTimes) {
        // Static entry point that only forwards to the private tick, using the counters that stop
        // created.
        speechOfflineRecognizer.onStopTick(stopCount, sendEndTimes);
    }

    /**
     * 每次执行检查是否已收到ACK，未收到则再次发送结束标志，达到12次后放弃并关闭
     *
     * @param stopCount    stopCount
     * @param sendEndTimes sendEndTimes
     */
    private void onStopTick(
            AtomicInteger stopCount,
            AtomicInteger sendEndTimes
    ) {
        // Counts every tick. The first tick makes it 1, so the twelfth tick in a row without an
        // ACK reaches the limit.
        stopCount.incrementAndGet();
        // Give-up path: reports error 10 "end lost" to the listener from start, closes the socket
        // and ends the schedule.
        if (stopCount.get() >= 12) {
            LOG.info("send end 12 times to close sendFlag：" + sendFlag);
            listenerForEnd.onError(10, "end lost");
            close();
            scheduler.shutdown();
            isRunning.set(false);
        } else {
            LOG.info("stop sendFlag：" + sendFlag);
            // No ACK yet. Counts another attempt and calls webSocketClient.stop() again on this
            // tick.
            if (!sendFlag) {
                sendEndTimes.incrementAndGet();
                LOG.info("send end times ：" + sendEndTimes);
                webSocketClient.stop();
            } else {
                // An ACK arrived since stop, so the socket is closed and the schedule ends without
                // an error.
                LOG.info("receive ack to close");
                close();
                isRunning.set(false);
                scheduler.shutdown();
            }
        }
    }

    /**
     * getWebSocketCallBack
     *
     * @param speechRecognizeParams speechRecognizeParams
     * @param eventListener         eventListener
     * @return WebSocketCallBack
     */
    private WebSocketCallback getWebSocketCallBack(
            String speechRecognizeParams,
            EventListener<SpeechOfflineRecognizerTaskResult> eventListener
    ) {
        // Stored here so that stop ticks can report to the same listener that start received.
        listenerForEnd = eventListener;
        return new WebSocketCallback() {
            @Override
            public void onOpen(WebSocket holder, Response response) {
                LOG.info("asr offline connect success");
                // The serialized request from start goes out as the first frame, before any audio
                // from write.
                holder.send(speechRecognizeParams);
                isRunning.set(true);
                SpeechOfflineRecognizerTaskResult offlineTaskResult = new SpeechOfflineRecognizerTaskResult();
                offlineTaskResult.setCode("0");
                offlineTaskResult.setMessage("Connect Success");
                eventListener.onEvent(offlineTaskResult);
            }

            @Override
            public void onFailure(WebSocket holder, Throwable throwable, Response response) {
                LOG.error("onFailure");
                // Always uses code 1 with the exception message. For example, a timeout gives
                // "error code: 1 , timeout".
                String errorInfo = String.format(Locale.ROOT, "error code: %d , %s", 1, throwable.getMessage());
                eventListener.onError(1, errorInfo);
                isRunning.set(false);
                if (scheduler != null) {
                    scheduler.shutdown();
                }
            }


            @Override
            public void onMessage(WebSocket holder, String text) {
                LOG.info("offline onMessage");
                // 解析结果
                Gson gson = new Gson();
                try {
                    SpeechOfflineRecognizerTaskResult resultText = gson.fromJson(
                            text, SpeechOfflineRecognizerTaskResult.class);
                    // Any code other than "0" is reported as error 2 with the server's code and
                    // message. This path leaves the scheduler running.
                    if (!"0".equals(resultText.getCode())) {
                        String errorText = String.format(Locale.ROOT, "response error %s: %s",
                                resultText.getCode(), resultText.getMessage());
                        isRunning.set(false);
                        eventListener.onError(2, errorText);
                        return;
                    }
                    // An ACK only sets sendFlag for the stop check and is never passed to the
                    // listener.
                    if ("ACK".equals(resultText.getResultType())) {
                        sendFlag = true;
                        LOG.info("getResultType is ACK");
                        return;
                    }
                    eventListener.onEvent(resultText);
                } catch (JsonSyntaxException e) {
                    isRunning.set(false);
                    LOG.error("parse json error");
                    eventListener.onError(2, "parse json error");
                    if (scheduler != null) {
                        scheduler.shutdown();
                    }
                }
            }

            @Override
            public void onClosing(WebSocket holder, int code, String reason) {
                LOG.info("socket closing code : " + code + " , reason: " + reason);
                // Answers the server's close with normal code 1000 before clearing state.
                holder.close(NORMAL_CLOSURE_CODE, "close");
                isRunning.set(false);
                if (scheduler != null) {
                    scheduler.shutdown();
                }
                // Passes the close code and reason to ClearTokenUtil, which decides what to clear.
                ClearTokenUtil.clearToken(code, reason);
            }
        };
    }

    @Override
    public void getLongAftResult(String conversationId,
                                 EventListener<SpeechOfflineRecognizerResult> listener) {
        LOG.info("offline asr getLongAftResult");
        if (listener == null) {
            LOG.error("EventListener<DetectResult> is null");
            return;
        }
        // The path is built before the conversationId check, but a null id still returns before
        // anything is sent.
        String uri  =  CollectPreferenceLogger.buildPath(SPEECH_OFFLINE_RESULT_URL_V1, new StringBuilder());
        if (conversationId == null) {
            LOG.error("conversationId is null");
            return;
        }
        // The body carries only the conversation id. For example, an id of "c1" is serialized by
        // Gson into the JSON body.
        SpeechRecognizerResultRequest request = new SpeechRecognizerResultRequest();
        request.setConversationId(conversationId);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        // CallbackAdapter turns the HTTP response into a SpeechOfflineRecognizerResult for the
        // listener.
        okHttpUtils.postWithJson(uri,
                requestJson, headers, new CallbackAdapter<>(listener, SpeechOfflineRecognizerResult.class));
    }

    @Override
    public void close() {
        LOG.info("user do close action");
        if (webSocketClient != null) {
            webSocketClient.close();
            // Dropping the client makes later writes no-ops. This instance does not create a new
            // client.
            webSocketClient = null;
        }
        if (scheduler != null) {
            // Stops any stop check still running, so a close from the user also ends the tick
            // loop.
            scheduler.shutdown();
        }
    }

    @Override
    public boolean isRunning() {
        return isRunning.get();
    }


    @Override
    public void start(SpeechRecognizerRequest speechRecognizeRequest,
                            EventListener<SpeechOfflineRecognizerTaskResult> eventListener) {
        LOG.info("asr offline start");
        // A null listener returns silently because there is nothing to report to. A null request
        // is reported as error 4.
        if (eventListener == null) {
            LOG.error("EventListener is null");
            return;
        }
        if (speechRecognizeRequest == null) {
            LOG.error("speechRecognizeRequest is null");
            eventListener.onError(4, "speechRecognizeRequest is null");
            return;
        }
        // Fills the request's endpoint from the constructor's params before it is serialized.
        speechRecognizeRequest.setEndpoint(endpoint);
        Gson gson = new Gson();
        String requestJson = gson.toJson(speechRecognizeRequest);
        String uri  =  CollectPreferenceLogger.buildPath(SPEECH_OFFLINE_RECOGNIZE_URL_V1, new StringBuilder());
        webSocketClient.connect(uri, headers,
                getWebSocketCallBack(requestJson, eventListener));
    }

    @Override
    public void stop() {
        // Cleared before the new schedule starts so that the first tick waits for a fresh ACK.
        sendFlag = false;
        LOG.info("do stop action,send end sendFlag：" + sendFlag);
        isRunning.set(false);
        if (scheduler != null) {
            scheduler.shutdown();
        }
        // Shuts down any earlier scheduler and replaces it, so repeated stop calls leave only one
        // tick loop active.
        scheduler = Executors.newScheduledThreadPool(1);
        // New counters start at 0 for each stop, so the 12-tick limit counts from this call.
        AtomicInteger stopCount = new AtomicInteger();
        AtomicInteger sendEndTimes = new AtomicInteger();
        // The first run starts immediately, with 1000 ms between the end of one run and the start
        // of the next. The task receives this instance and both counters.
        scheduler.scheduleWithFixedDelay(
                new MultiTaskRunnable(this, stopCount, sendEndTimes, 16), 0, 1000,
                TimeUnit.MILLISECONDS);
    }
}
