/*
 * Runs speech recognition on the device through SpeechRecognizerImpl and turns its callbacks into
 * SpeechRecognizerResult events for the caller. start creates the engine if needed and builds a
 * parameter map from the request. Depending on initState, it then runs init, starts recognition at
 * once, or queues the parameters. The listener bound at init reads currentEventListener and
 * pendingRecognizeParams, which later start calls overwrite. write, stop, cancel and close pass
 * along the business id captured by the latest start, so start should come first. close destroys
 * the engine and resets state, so the next start rebuilds it and runs init again.
 */
package com.hihonor.intelligent.asr.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.intellianalytics.utils.terminal.AppUtil;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.voicekit.VoiceKitContext;
import com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerImpl;
import com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelpers;

public class SpeechRecognizerOfflineImpl implements SpeechRecognizer {
    /**
     * Init states: NONE (0) means init must run, INITIALIZING (1) means init was called and
     * onInited has not arrived yet, and INITIALIZED (2) means startRecognize can be called
     * directly. start compares against the literals 0, 1 and 2, so these values must stay as they
     * are.
     */
    private static final int INIT_STATE_INITIALIZED = 2;

    private static final int INIT_STATE_INITIALIZING = 1;

    private static final int INIT_STATE_NONE = 0;

    private final static Logger LOG = LoggerFactoryImpl.getLogger(SpeechRecognizerOfflineImpl.class);

    /**
     * Set true by onStart, and false by onResult, onError, stop, cancel and close; isRunning
     * returns it.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    private final AtomicInteger initState = new AtomicInteger(INIT_STATE_NONE);

    /**
     * Null when no Context was available at construction, or after close; start creates it on
     * demand.
     */
    private SpeechRecognizerImpl speechRecognizerOffline;
    /**
     * Copied from the request's business id in toRecognizeParamsMap; it is null until the first
     * start.
     */
    private String serviceIdentificationCode;

    /**
     * Replaced by every start that passes validation, so callbacks from an earlier session reach
     * the newest listener.
     */
    private volatile EventListener<SpeechRecognizerResult> currentEventListener;

    /**
     * Holds the params of the latest start made while init was triggered or still pending;
     * onInited reads them.
     */
    private volatile Map<String, String> pendingRecognizeParams;

    public SpeechRecognizerOfflineImpl(RequestParams params) {
        Context context = VoiceKitContext.getInstance().getContext();
        // With no Context the engine stays null. start tries again to create it and reports error
        // 4 if the Context is still missing.
        if (context == null) {
            LOG.warn("context is null, maybe not init");
        } else {
            this.speechRecognizerOffline = new SpeechRecognizerImpl(context);
        }
    }

    private Optional<SpeechRecognizerImpl> getSpeechRecognizer() {
        return Optional.ofNullable(this.speechRecognizerOffline);
    }

    /**
     * The listener is bound once, at init. Events go to the listener of the most recent start, and
     * onInited starts the params of the latest start made before init finished.
     */
    private SpeechRecognizerListener getSpeechRecognizerListener(final Map<String, String> map, final EventListener<SpeechRecognizerResult> eventListener) {
        return new SpeechRecognizerListener() {
            @Override
            public void onInited() {
                SpeechRecognizerOfflineImpl.LOG.info("onInited");
                // The state flips to INITIALIZED before the pending start runs, so a start
                // arriving from now on calls startRecognize directly instead of queueing.
                SpeechRecognizerOfflineImpl.this.initState.set(SpeechRecognizerOfflineImpl.INIT_STATE_INITIALIZED);
                // Recognition requested before init finished starts now
                final Map<String, String> params = SpeechRecognizerOfflineImpl.this.pendingRecognizeParams;
                if (params != null) {
                    SpeechRecognizerOfflineImpl.this.getSpeechRecognizer().ifPresent(speechRecognizer ->
                            speechRecognizer.startRecognize(params));
                }
            }

            @Override
            public void onError(int i, String string) {
                SpeechRecognizerOfflineImpl.LOG.error("onFailure");
                // Every engine error reaches the caller as code 2. The engine's own code i is not
                // forwarded; only its message text is appended.
                SpeechRecognizerOfflineImpl.this.currentEventListener.onError(2, StringHelpers.concatTwo("error code: 2 , ", string));
                SpeechRecognizerOfflineImpl.this.isRunning.set(false);
                // Only a failure during init returns the state to NONE, so the next start runs
                // init again. For example, initState 1 plus onError gives 0, while an error after
                // onInited leaves 2 and the next start calls startRecognize.
                SpeechRecognizerOfflineImpl.this.initState.compareAndSet(SpeechRecognizerOfflineImpl.INIT_STATE_INITIALIZING,
                        SpeechRecognizerOfflineImpl.INIT_STATE_NONE);
            }

            @Override
            public void onPartialResult(
                    com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerResult speechRecognizerResult) {
                SpeechRecognizerOfflineImpl.LOG.debug("onPartialResult");
                SpeechRecognizerResult speechRecognizerResult2 = new SpeechRecognizerResult();
                // The engine's numeric error code becomes the string code, so 0 becomes "0".
                speechRecognizerResult2.setCode(String.valueOf(speechRecognizerResult.getErrorCode()));
                speechRecognizerResult2.setResultType("partial");
                speechRecognizerResult2.setText(speechRecognizerResult.getPartialResult());
                SpeechRecognizerOfflineImpl.this.currentEventListener.onEvent(speechRecognizerResult2);
            }

            @Override
            public void onResult(
                    com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerResult speechRecognizerResult) {
                SpeechRecognizerOfflineImpl.LOG.info("onResult");
                SpeechRecognizerResult speechRecognizerResult2 = new SpeechRecognizerResult();
                speechRecognizerResult2.setCode(String.valueOf(speechRecognizerResult.getErrorCode()));
                speechRecognizerResult2.setResultType("final");
                speechRecognizerResult2.setText(speechRecognizerResult.getFinalResult());
                SpeechRecognizerOfflineImpl.this.currentEventListener.onEvent(speechRecognizerResult2);
                // A final result ends the session: isRunning turns false after the caller has
                // received the result.
                SpeechRecognizerOfflineImpl.this.isRunning.set(false);
            }

            @Override
            public void onRmsChanged(
                    com.hihonor.intelligent.voicesdk.adapter.voice.asr.SpeechRecognizerResult speechRecognizerResult) {
                SpeechRecognizerOfflineImpl.LOG.debug("onRmsChanged");
            }

            @Override
            public void onSpeechEnd() {
                SpeechRecognizerOfflineImpl.LOG.info("onSpeechEnd");
            }

            @Override
            public void onSpeechStart() {
                SpeechRecognizerOfflineImpl.LOG.info("onSpeechStart");
            }

            @Override
            public void onStart() {
                SpeechRecognizerOfflineImpl.LOG.debug("onStart");
                SpeechRecognizerOfflineImpl.this.isRunning.set(true);
                SpeechRecognizerResult speechRecognizerResult = new SpeechRecognizerResult();
                // onStart sends a code "0" event with no text or result type, telling the caller
                // the engine accepted the request.
                speechRecognizerResult.setCode("0");
                speechRecognizerResult.setMessage("Connect Success");
                SpeechRecognizerOfflineImpl.this.currentEventListener.onEvent(speechRecognizerResult);
            }
        };
    }


    private void cancelRecognizer(SpeechRecognizerImpl speechRecognizer) {
        // These helpers pass serviceIdentificationCode so the engine acts on the session started
        // with the same business id.
        speechRecognizer.cancelRecognizeWithIdentification(this.serviceIdentificationCode);
    }

    private void destroyRecognizer(SpeechRecognizerImpl speechRecognizer) {
        speechRecognizer.destroyWithIdentification(this.serviceIdentificationCode);
    }

    private void stopRecognizer(SpeechRecognizerImpl speechRecognizer) {
        speechRecognizer.stopRecognizeWithIdentification(this.serviceIdentificationCode);
    }

    private void writeAudio(byte[] audio, SpeechRecognizerImpl speechRecognizer) {
        // Always sends the whole array, from offset 0 for audio.length bytes.
        speechRecognizer.writeAudioWithIdentification(audio, 0, audio.length, this.serviceIdentificationCode);
    }

    private Map<String, String> toRecognizeParamsMap(SpeechRecognizerRequest speechRecognizerRequest) {
        Map<String, String> param = new HashMap<>();
        Context context = VoiceKitContext.getInstance().getContext();
        // pkgName is the package of the app running this code, looked up through the VoiceKit
        // Context.
        String currentPkgName = AppUtil.getCurrentPkgName(context);
        param.put("pkgName", currentPkgName);
        // TextUtils.isEmpty is true for both null and "", so a request with no duration asks for
        // "long". Any non-empty value is passed through unchanged.
        if (TextUtils.isEmpty(speechRecognizerRequest.getSpeechDuration())) {
            param.put("speechDuration", "long");
        } else {
            param.put("speechDuration", speechRecognizerRequest.getSpeechDuration());
        }
        param.put("businessId", speechRecognizerRequest.getBusinessId());
        // Side effect: the business id becomes the identification code used by later write, stop,
        // cancel and close calls.
        this.serviceIdentificationCode = speechRecognizerRequest.getBusinessId();
        param.put("serviceIdentificationCode", this.serviceIdentificationCode);
        return param;
    }

    @Override
    public void cancel() {
        LOG.info("cancel Recognize");
        this.isRunning.set(false);
        // cancel and stop act on the engine only if one exists; with no engine they just clear
        // isRunning.
        getSpeechRecognizer().ifPresent(this::cancelRecognizer);
    }

    @Override
    public void close() {
        LOG.info("close action");
        this.isRunning.set(false);
        getSpeechRecognizer().ifPresent(this::destroyRecognizer);
        // Dropping the engine and resetting to NONE makes the next start build a new
        // SpeechRecognizerImpl and run init again.
        this.speechRecognizerOffline = null;
        this.initState.set(INIT_STATE_NONE);
    }

    @Override
    public void delete(String string, EventListener<ExecuteResult> eventListener) {
        LOG.info("asr delete");
        if (eventListener != null) {
            // Deletion is not offered here, so the caller gets error 8; with a null listener
            // nothing is reported.
            eventListener.onError(8, "not support method");
        }
    }

    @Override
    public boolean isRunning() {
        return this.isRunning.get();
    }

    @Override
    public void start(SpeechRecognizerRequest speechRecognizerRequest, EventListener<SpeechRecognizerResult> eventListener) {
        LOG.info("asr start");
        // A null listener is only logged, because there is nowhere to report the error.
        if (eventListener == null) {
            LOG.error("EventListener is null");
        } else if (speechRecognizerRequest == null) {
            LOG.error("speechRecognizeRequest is null");
            eventListener.onError(4, "speechRecognizeRequest is null");
        } else {
            if (this.speechRecognizerOffline == null) {
                Context context = VoiceKitContext.getInstance().getContext();
                if (context == null) {
                    eventListener.onError(4, "context is null");
                    return;
                }
                this.speechRecognizerOffline = new SpeechRecognizerImpl(context);
            }
            // The map is built on every start, so serviceIdentificationCode follows the latest
            // request even when its params are only queued.
            Map<String, String> recognizeParamsMap = toRecognizeParamsMap(speechRecognizerRequest);
            this.currentEventListener = eventListener;
            int i = this.initState.get();
            // Trace: the first start sees 0, sets 1 and runs init. A second start before onInited
            // sees 1 and replaces the pending map. After onInited sets 2, later starts go straight
            // to startRecognize.
            if (i == 0) {
                this.initState.set(1);
                this.pendingRecognizeParams = recognizeParamsMap;
                // The params are both stored as pending and passed to init, so onInited starts
                // recognition with them unless a later start replaced them.
                this.speechRecognizerOffline.init(recognizeParamsMap, getSpeechRecognizerListener(recognizeParamsMap, eventListener));
            } else if (i == 2) {
                // Events go to the listener passed to this call.
                this.speechRecognizerOffline.startRecognize(recognizeParamsMap);
            } else {
                // This call's params replace the pending ones and run once onInited arrives.
                this.pendingRecognizeParams = recognizeParamsMap;
                LOG.info("waiting init");
            }
        }
    }

    @Override
    public void stop() {
        LOG.info("stop Recognize");
        this.isRunning.set(false);
        getSpeechRecognizer().ifPresent(this::stopRecognizer);
    }

    @Override
    public void update(Bundle bundle) {
        LOG.info("update params not implement");
    }

    @Override
    public void write(byte[] bArr) {
        LOG.debug("write");
        if (bArr == null) {
            LOG.error("writePcm bytes is null");
        } else {
            // Audio written when there is no engine is dropped with no error.
            getSpeechRecognizer().ifPresent(speechRecognizer -> writeAudio(bArr, speechRecognizer));
        }
    }

    @Override
    public void write(Bundle bundle, byte[] bArr) {
        LOG.debug("SpeechRecognizerOfflineImpl don’t use this function");
        // The Bundle is ignored; only the bytes are written.
        write(bArr);
    }
}
