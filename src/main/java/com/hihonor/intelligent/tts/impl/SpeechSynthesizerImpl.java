/*
 * Requests speech synthesis for one text at a time and streams the multipart reply back to the
 * caller; it also sends device-data delete requests. speak stamps the endpoint, serializes the
 * request, raises the speaking flag and posts. The callback from getCallback then reads a header
 * part, a JSON result part and audio parts, sending each audio part as an event and, after a
 * result code of "0", a final event with code "1". A per-call AtomicBoolean, handed to callbacks
 * through a ThreadLocal, lets cancel silence one run's later callbacks without affecting the next
 * run. While speaking is set, a new speak is refused.
 */
package com.hihonor.intelligent.tts.impl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.bean.CommonRequest;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.tts.interfaces.SpeechSynthesizer;
import com.hihonor.intelligent.tts.request.SpeechSynthesizeDeleteRequest;
import com.hihonor.intelligent.tts.request.SpeechSynthesizerRequest;
import com.hihonor.intelligent.tts.result.SpeechSynthesizerResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CollectPreferenceLogger;
import unnamed.HeaderValidator;
import unnamed.CommonUtils3;
import unnamed.HttpResponseCallback;
import unnamed.SearchBuffer;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class SpeechSynthesizerImpl implements SpeechSynthesizer {

    private static final Logger LOG = LoggerFactoryImpl.getLogger(SpeechSynthesizerImpl.class);

    private static final String TEXT_TO_AUDIO_EVENT = "/aicloud/voice/tts/v1/text2audio";

    private static final String SPEECH_SYNTHESIZE_DELETE_URL = "/aicloud/voice/tts/v1/delete";

    private static final String APPLICATION_AUDIO = "audio/";

    private static final String BOUNDARY = "boundary";

    private static final int DEFAULT_BYTE_SIZE = 4 * 1024;

    /**
     * Format for error messages sent to the listener; for code "17" and message "bad voice" it
     * gives "error code: 17 , bad voice".
     */
    private static final String ERROR_CODE_FORMAT = "error code: %s , %s";

    private OkHttpUtils okHttpUtils;

    private Headers headers;

    private Endpoint endpoint;

    /**
     * Raised when a request is posted and cleared by cancel, by an error in a live run, by the
     * finally block after a non-"0" result, or by onEnd; speak refuses to start while it is true.
     */
    private AtomicBoolean speaking = new AtomicBoolean(false);

    /**
     * Replaced by a new instance on each speak; cancel sets the current instance, and each
     * callback reads the instance it captured.
     */
    private volatile AtomicBoolean interrupted = new AtomicBoolean(false);

    /**
     * The flag of the call whose callback is running on this thread.
     */
    private final ThreadLocal<AtomicBoolean> callInterrupted = new ThreadLocal<>();

    /**
     * Held weakly, so once the listener is garbage collected, getListener returns null and
     * delivery is skipped with a log line.
     */
    private WeakReference<EventListener<SpeechSynthesizerResult>> weakListener;

    /**
     * Kept so that parsed results carry the id of the request that produced them.
     */
    private SpeechSynthesizerRequest speechSynthesizerRequest;

    public SpeechSynthesizerImpl(RequestParams requestParams) {
        okHttpUtils = OkHttpUtils.getInstance();
        // Header pairs are built as in the translation client: names and values alternate, values
        // are trimmed, and each is validated before it is added.
        ArrayList<String> headerTemp = new ArrayList<>(20);
        if (requestParams != null) {
            Map<String, String> headerMap = requestParams.getHeaders();
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                CommonUtils3.requireNonNullParameter(key, "name");
                CommonUtils3.requireNonNullParameter(value, "value");
                Headers.Companion.getClass();
                HeaderValidator.validateName(key);
                HeaderValidator.validateValue(value, key);
                headerTemp.add(key);
                headerTemp.add(StringsKt.trim(value).toString());
            }
        }

        headers = Headers.of((String[]) headerTemp.toArray(new String[0]));
        endpoint = requestParams != null ? requestParams.getEndpoint() : null;
    }

    @Override
    public boolean isSpeaking() {
        return speaking.get();
    }

    @Override
    public void speak(SpeechSynthesizerRequest request, Map<String, String> config,
        final EventListener<SpeechSynthesizerResult> eventListener) {
        LOG.info("execute tts speak");

        if (eventListener == null) {
            LOG.error("EventListener is null");
            return;
        }

        if (request == null) {
            reportError(eventListener, "speechSynthesizerRequest is null");
            return;
        }
        // A second speak during a run is rejected through the new listener; the running call, its
        // flag and its stored listener stay untouched because the return comes before they are
        // replaced.
        if (isSpeaking()) {
            reportError(eventListener, "is speaking now");
            return;
        }
        // Each call gets a fresh flag. A cancel of the previous call stays set on that call's
        // flag, so its late callbacks stay dropped.
        interrupted = new AtomicBoolean(false);
        weakListener = new WeakReference<>(eventListener);

        request.setEndpoint(endpoint);

        Gson gson = new Gson();
        String json = gson.toJson(request);
        // The flag is raised before the post, so the request's callbacks, which may clear it, run
        // only after it was set.
        speaking.set(true);
        speechSynthesizerRequest = request;

        StringBuilder urlBuilder = new StringBuilder();
        String url = CollectPreferenceLogger.buildUrl(TEXT_TO_AUDIO_EVENT, urlBuilder);
        if (config != null
                && (config.containsKey("dns_timeout") || config.containsKey("connect_timeout"))) {
            // As in translation, the config map is passed on only when it holds a timeout key.
            OkHttpUtils.getInstance().postWithJson(url, json, headers, getCallback(), config);
        } else {
            OkHttpUtils.getInstance().postWithJson(url, json, headers, getCallback());
        }
    }

    @Override
    public void cancel() {
        LOG.debug("speak is cancel");
        // Only the current run's flag is set, after which that run's errors, events and end event
        // are dropped. speaking is cleared at once, so a new speak may start before the old
        // response has finished.
        interrupted.set(true);
        speaking.set(false);
    }

    @Override
    public void delete(String deviceId, EventListener<ExecuteResult> listener) {
        LOG.debug("tts data delete");
        if (listener == null) {
            LOG.error("EventListener<ExecuteResult> is null");
            return;
        }
        StringBuilder requestStr = new StringBuilder();
        final String url = CollectPreferenceLogger.buildUrl(SPEECH_SYNTHESIZE_DELETE_URL, requestStr);
        // The device id is written into the shared endpoint object, so later speak requests carry
        // it too. This step needs the endpoint to hold a device with a base.
        if (deviceId != null && endpoint != null) {
            endpoint.getDevice().getBase().setDeviceId(deviceId);
        }

        CommonRequest request = new SpeechSynthesizeDeleteRequest();
        request.setEndpoint(endpoint);
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        okHttpUtils.postWithJson(url, requestJson, headers, new CallbackAdapter<>(listener, ExecuteResult.class));
    }

    private HttpResponseCallback getCallback() {
        // The flag is captured when the callback is created inside speak, so a later speak that
        // replaces interrupted does not change what this run sees.
        final AtomicBoolean flag = interrupted;
        return new HttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOG.debug("speak_postWithJson_onFailure.");
                // Putting the flag into the ThreadLocal makes isInterrupted read this run's flag
                // while the callback runs. The finally block removes it, so other work on the same
                // thread falls back to the field.
                callInterrupted.set(flag);
                try {
                    onError(1, e.getMessage());
                } finally {
                    callInterrupted.remove();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                LOG.debug("speak_postWithJson_onResponse.");
                callInterrupted.set(flag);
                try {
                    if (!response.isSuccessful()) {
                        onError(1, response.message());
                        return;
                    } else {
                        // The body stream goes straight to the parser, which sends each audio part
                        // to the listener as it is read.
                        InputStream inputStream = response.body().byteStream();
                        parseResponse(inputStream);
                    }
                } finally {
                    callInterrupted.remove();
                }
            }
        };
    }

    private void parseResponse(InputStream inputStream) {
        try {
            // The multipart delimiter is the literal "boundary" in UTF-8 bytes; an encoding
            // failure is reported as error 4.
            SearchBuffer buffer = new SearchBuffer(inputStream, BOUNDARY.getBytes("UTF-8"));
            parseMultipartStream(buffer);
        } catch (UnsupportedEncodingException e) {
            onError(4, e.getMessage());
        }
    }

    private void parseMultipartStream(SearchBuffer buffer) {
        // One result object is reused for every audio part, and each part replaces its audio
        // before delivery.
        SpeechSynthesizerResult result = new SpeechSynthesizerResult();
        if (speechSynthesizerRequest != null) {
            result.setId(speechSynthesizerRequest.getId());
        }
        try {
            // header part
            String header = buffer.readHeader();
            // result part
            ExecuteResult executeResult = parseResult(buffer);
            if (executeResult == null) {
                onError("parse json error : result is null");
                return;
            }

            // Code "0" means success. Any other code, such as "3", ends the run with error 2 and
            // puts the server's code and message into the text.
            String code = executeResult.getCode();
            if (!"0".equals(code)) {
                onError(2, String.format(Locale.ROOT, ERROR_CODE_FORMAT, code, executeResult.getMessage()));
                return;
            } else {
                result.setCode(executeResult.getCode());
                result.setMessage(executeResult.getMessage());
            }

            // voice part
            boolean hasNext = buffer.hasPart();
            while (hasNext) {
                header = buffer.readHeader();
                // A missing or non-audio header stops the stream with an error, while audio parts
                // already sent stay delivered.
                if (header == null || header.isEmpty()) {
                    onError("parse multipartStream error : header is null");
                    return;
                }
                if (header.contains(APPLICATION_AUDIO)) {
                    byte[] audio = parseVoice(buffer);
                    result.setAudio(audio);
                    onEvent(result);
                } else {
                    onError("unknown header: " + header);
                    return;
                }
                hasNext = buffer.advance();
            }
        } catch (IOException e) {
            onError(1, e.getMessage());
        } catch(JsonSyntaxException e){
            onError(4, e.getMessage());
        } finally {
            // The result code is set only when the JSON part returned "0", so such a run still
            // gets the end event even after a later audio-part error. On other paths the flag is
            // cleared here unless the run was cancelled.
            if ("0".equals(result.getCode())) {
                onEnd();
            } else if (!isInterrupted()) {
                speaking.set(false);
            }
        }
    }

    /**
     * Reads the whole result part into memory and maps it with Gson; empty JSON yields null, which
     * the caller reports as a parse error.
     */
    private ExecuteResult parseResult(SearchBuffer buffer) throws IOException {
        ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
        buffer.readBody(resultStream);
        String json = resultStream.toString();
        Gson gson = new Gson();
        ExecuteResult executeResult = gson.fromJson(json, ExecuteResult.class);
        resultStream.flush();
        resultStream.close();
        return executeResult;
    }

    /**
     * Collects one audio part fully into a byte array before it is delivered.
     */
    private byte[] parseVoice(SearchBuffer buffer) throws IOException {
        byte[] bytes;
        ByteArrayOutputStream voiceStream = new ByteArrayOutputStream();
        buffer.readBody(voiceStream);

        bytes = voiceStream.toByteArray();
        voiceStream.flush();
        voiceStream.close();
        return bytes;
    }

    private void onError(String error) {
        // Parse errors use code 2 both as the error code and inside the message.
        onError(2, String.format(Locale.ROOT, ERROR_CODE_FORMAT, 2, error));
    }

    private void reportError(EventListener<SpeechSynthesizerResult> eventListener, String error) {
        // Used before any run starts, so it reports straight to the given listener without
        // touching speaking or the flags. The text is formatted twice, giving "error code: 2 ,
        // error code: 2 , is speaking now".
        String errorMessage = String.format(Locale.ROOT, ERROR_CODE_FORMAT, 2, error);
        LOG.error(errorMessage);
        eventListener.onError(2, String.format(Locale.ROOT, ERROR_CODE_FORMAT, 2, errorMessage));
    }

    private void onError(int errorCode, String errorMessage) {
        LOG.error(errorMessage);

        EventListener<SpeechSynthesizerResult> eventListener = getListener();
        // A cancelled run drops its errors after logging them, and it leaves speaking alone.
        if (isInterrupted()) {
            LOG.info("is interrupted");
            return;
        }
        // A cancelled run was already freed by cancel, so only a live run clears it here.
        speaking.set(false);
        if (eventListener != null) {
            eventListener.onError(errorCode, String.format(Locale.ROOT, ERROR_CODE_FORMAT, errorCode, errorMessage));
        }
    }

    private void onEvent(SpeechSynthesizerResult result) {
        EventListener<SpeechSynthesizerResult> eventListener = getListener();
        if (isInterrupted()) {
            LOG.info("is interrupted");
            return;
        }
        if (eventListener != null) {
            // Results with code "0" go out as events; any other code becomes error 2 carrying that
            // code and message.
            if ("0".equals(result.getCode())) {
                eventListener.onEvent(result);
            } else {
                eventListener.onError(2,
                    String.format(Locale.ROOT, ERROR_CODE_FORMAT, result.getCode(), result.getMessage()));
            }
        }
    }

    /**
     * Clears speaking and sends a final event with code "1" and no audio to mark the end of the
     * stream; nothing is sent after a cancel.
     */
    private void onEnd() {
        if (isInterrupted()) {
            return;
        }
        speaking.set(false);
        EventListener<SpeechSynthesizerResult> eventListener = getListener();
        if (eventListener != null) {
            if (!isInterrupted()) {
                SpeechSynthesizerResult result = new SpeechSynthesizerResult();
                result.setCode("1");
                result.setAudio(null);
                eventListener.onEvent(result);
            }
        }
    }


    /**
     * Inside a callback this reads that run's own flag; anywhere else it reads the flag of the
     * latest speak.
     */
    private boolean isInterrupted() {
        AtomicBoolean flag = callInterrupted.get();
        return (flag != null ? flag : interrupted).get();
    }

    /**
     * Returns null when speak was never called or the listener has been garbage collected; callers
     * then skip delivery.
     */
    private EventListener<SpeechSynthesizerResult> getListener() {
        if (weakListener == null) {
            LOG.error("weak listener is null");
            return null;
        }
        EventListener<SpeechSynthesizerResult> listener = weakListener.get();
        if (listener == null) {
            LOG.error("listener is null");
            return null;
        }
        return listener;
    }
}
