/*
 * Runs streaming speech translation over a WebSocket, and answers the supported-language query
 * through CommonInterface. start turns the HTTPS service URL into a WSS one and connects with a
 * listener built for that call. Once the socket opens, the listener sends the JSON request as the
 * first frame and reports a synthetic success event, after which callers push PCM audio with
 * write. Each text frame from the server is parsed into a SpeechTranslateResult and routed to
 * onEvent or onError by its code, and stop ends the transmission and closes the client.
 */
package com.hihonor.intelligent.translate.impl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.translate.interfaces.SpeechTranslation;
import com.hihonor.intelligent.translate.request.SpeechTranslateRequest;
import com.hihonor.intelligent.translate.result.SpeechTranslateResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;
import com.hihonor.intelligent.util.AccessUrlUtil;
import com.hihonor.intelligent.util.ClearTokenUtil;
import com.hihonor.intelligent.websocket.WebSocketClient;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import unnamed.StringHelpers;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Speech translation implementation class
 */
public class SpeechTranslationImpl extends CommonInterface implements SpeechTranslation {

    private static final Logger LOG = LoggerFactoryImpl.getLogger(SpeechTranslationImpl.class);
    private static final String REGEX_HTTPS = "^https";
    private static final String SPEECH_TRANSLATE_URL = "/aicloud/voice/translate/v2/speech";
    private static final String WSS = "wss";
    /**
     * Hides the superclass header field; start connects with this copy.
     */
    private Headers headers;
    private static final int NORMAL_CLOSURE_CODE = 1000;
    /**
     * One client per instance, shared by start, write and stop.
     */
    private WebSocketClient webSocketClient = new WebSocketClient();
    private Endpoint endpoint;

    /**
     * Constructor
     */
    public SpeechTranslationImpl(RequestParams params) {
        super(params);
        // Names and trimmed values alternate as Headers.of expects. Null params give empty headers
        // and a null endpoint.
        ArrayList<String> headersList = new ArrayList<>(20);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getHeaders().entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                HeaderValidator.checkName(name);
                HeaderValidator.checkValue(value, name);
                headersList.add(name);
                headersList.add(StringsKt.trim(value).toString());
            }
        }
        this.headers = Headers.of(headersList.toArray(new String[0]));
        this.endpoint = params != null ? params.getEndpoint() : null;
    }

    /**
     * The request and the listener are captured for each call, so each start carries its own
     * configuration.
     */
    private WebSocketListener getWebSocketListener(SpeechTranslateRequest speechTranslateRequest,
            EventListener<SpeechTranslateResult> listener) {
        WebSocketListener webSocket = new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code,
                    String reason) {
                LOG.info(new StringBuilder("socket closing code : ").append(code)
                    .append(" , reason: ").append(reason).toString());
                // The close is answered with code 1000, and the received code and reason are
                // passed to ClearTokenUtil.
                webSocket.close(NORMAL_CLOSURE_CODE, "close");
                ClearTokenUtil.clearToken(code, reason);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                LOG.info("connect success");
                // The endpoint is set on the caller's request only after the connection opens. The
                // serialized request then goes out as the first text frame, before any audio.
                speechTranslateRequest.setEndpoint(SpeechTranslationImpl.this.endpoint);
                String requestBody = new Gson().toJson(speechTranslateRequest);
                webSocket.send(requestBody);
                // Code "0" with "Connect Success" tells the caller that the socket is ready for
                // write calls.
                SpeechTranslateResult executeResult = new SpeechTranslateResult();
                executeResult.setCode("0");
                executeResult.setMessage("Connect Success");
                listener.onEvent(executeResult);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LOG.error("onFailure");
                // Connection and transport failures are reported as error code 1, with the
                // throwable's message appended.
                String error = StringHelpers.concatTwo("error code: 1 , ", t.getMessage());
                LOG.error(error);
                listener.onError(1, error);
            }

            @Override
            public void onMessage(WebSocket webSocket, String result) {
                LOG.info("onMessage");
                Gson gson = new Gson();
                SpeechTranslateResult speechTranslateResult;
                try {
                    speechTranslateResult = gson
                        .fromJson(result, SpeechTranslateResult.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON and service errors both map to error code 2, and only a
                    // result whose code is exactly "0" reaches onEvent. For example, a frame with
                    // code "7" and message "bad" is reported as "service error 7: bad".
                    listener.onError(2, "parse json error!");
                    return;
                }
                if (!"0".equals(speechTranslateResult.getCode())) {
                    String message = "service error " + speechTranslateResult.getCode() + ": "
                        + speechTranslateResult.getMessage();
                    listener.onError(2, message);
                    return;
                }
                listener.onEvent(speechTranslateResult);
            }
        };
        return webSocket;
    }

    @Override
    public void getSupportLanguage(String translateType,
            EventListener<SupportLanguageResult> listener) {
        super.getSupportLanguage(translateType, listener);
    }

    /**
     * start transmission of audio data and translate speech
     *
     * @param speechTranslateRequest the request containing speech translate configuration
     * @param listener the listener has callback methods called when speech translate status changes
     */
    @Override
    public void start(SpeechTranslateRequest speechTranslateRequest,
            EventListener<SpeechTranslateResult> listener) {
        LOG.info("speech translate start");
        // A null listener ends the call silently; a null request is reported as error code 5.
        if (listener == null) {
            LOG.error("EventListener<SpeechTranslateResult> is null");
            return;
        }
        if (speechTranslateRequest == null) {
            LOG.error("speechTranslateRequest is null");
            listener.onError(5, "speechTranslateRequest is null");
            return;
        }
        String accessTokenUrl = AccessUrlUtil.getAccessUrl();
        // 替换成ws的请求地址
        String url = (accessTokenUrl + SPEECH_TRANSLATE_URL)
                .replaceAll(REGEX_HTTPS, WSS);
        LOG.info("url: " + url);
        webSocketClient.connect(url, headers, getWebSocketListener(speechTranslateRequest, listener));
    }

    /**
     * stop transmission of audio data and close the web socket connection
     */
    @Override
    public void stop() {
        // The client's stop is called before close.
        webSocketClient.stop();
        webSocketClient.close();
        LOG.debug("end of audio transmission");
    }

    /**
     * Write the bytes to web socket
     *
     * @param bytes Pcm data
     */
    @Override
    public void write(byte[] bytes) {
        LOG.info("send audio");
        // Null audio is dropped with an error log instead of being sent.
        if (bytes == null) {
            LOG.error("writePcm bytes is null");
            return;
        }
        // The bytes are handed unchanged to the shared client.
        webSocketClient.send(bytes);
    }
}
