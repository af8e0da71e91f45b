/*
 * Adapts the SpeechRecognizer interface to an offline MultilingualTranslationImpl engine that
 * gives recognition, translation and language results. start fills four parameter bundles from the
 * request and drives an init state kept in initState. The first start calls initEngine, and the
 * engine's onInited callback then starts recognition, while later starts call startEngine
 * directly. Engine callbacks are turned into SpeechRecognizerResult events for currentListener,
 * with resultType separating ASR, translation and language results. write, stop, cancel and update
 * reach the engine only while it exists; close destroys it and resets the state, so the next start
 * builds and initializes a new one.
 */
package com.hihonor.intelligent.multilingualtranslation.impl;

import android.content.Context;
import android.os.Bundle;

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
import com.hihonor.voicekit.multilingualtranslation.interfaces.MultilingualTranslationListener;
import com.hihonor.voicekit.multilingualtranslation.remote.Result;
import com.hihonor.voicekit.multilingualtranslation.service.MultilingualTranslationImpl;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 同说离线实现类。
 *
 */
public class MultilingualTranslationOfflineImpl implements SpeechRecognizer {

    private static final Logger LOG =
            LoggerFactoryImpl.getLogger(MultilingualTranslationOfflineImpl.class);

    /**
     * The state moves from NONE to INITIALIZING in start and to INITIALIZED in onInited. It goes
     * back to NONE on an error during init or on close.
     */
    private static final int INIT_STATE_NONE = 0;

    private static final int INIT_STATE_INITIALIZING = 1;

    private static final int INIT_STATE_INITIALIZED = 2;

    /**
     * Set true only by the onStarted and onUpdated callbacks. stop, cancel, close and onError
     * clear it at once, without waiting for the engine to confirm.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Atomic because it is written both by caller methods and by engine callbacks.
     */
    private final AtomicInteger initState = new AtomicInteger(INIT_STATE_NONE);

    /**
     * Replaced by every start that passes validation. Callbacks read it when each event arrives,
     * so they always report to the most recent caller.
     */
    private volatile EventListener<SpeechRecognizerResult> currentListener;

    /**
     * Null when no context was available or after close.
     */
    private MultilingualTranslationImpl multilingualTranslationOffline;

    /**
     * The four bundles are created once and reused. Each start overwrites their keys but never
     * clears them, so a pkgName from an earlier start survives when a later lookup yields nothing.
     */
    private Bundle initParamsBundle = new Bundle();

    /**
     * The same object is passed to the init callback, which starts the engine with it.
     */
    private Bundle startParamsBundle = new Bundle();

    /**
     * Used by write(pcm). It is empty until the first start fills businessId and isNearEnd.
     */
    private Bundle writeParamsBundle = new Bundle();

    /**
     * Carries only businessId and is used for stop, cancel and destroy.
     */
    private Bundle otherParamsBundle = new Bundle();

    /**
     * 构造方法
     *
     * @param params 请求参数
     */
    public MultilingualTranslationOfflineImpl(RequestParams params) {
        // Without a context the engine stays null here, and start tries again to create it.
        Context context = VoiceKitContext.getInstance().getContext();
        if (null != context) {
            this.multilingualTranslationOffline = new MultilingualTranslationImpl(context);
        } else {
            LOG.warn("context is null, maybe not init");
        }
    }

    @Override
    public void write(byte[] pcm) {
        LOG.debug("MultilingualTranslationOfflineImpl use this with default params");
        // For example, after a start with businessId "b1" and isNearEnd true, write(pcm) sends the
        // bundle {businessId=b1, isNearEnd=true}.
        write(writeParamsBundle, pcm);
    }

    @Override
    public void write(Bundle bundle, byte[] pcm) {
        LOG.debug("write with params");
        // A null buffer is dropped with only a log and no listener error, while an empty array is
        // still forwarded.
        if (pcm == null) {
            LOG.error("writePcm bytes is null");
            return;
        }
        getSpeechRecognizer()
                .ifPresent(recognizer -> recognizer.writeAudio(bundle, pcm));
    }

    @Override
    public void cancel() {
        LOG.info("cancel Recognize");
        // The flag is cleared before the engine call, so it stays false even if the engine never
        // confirms.
        isRunning.set(false);
        getSpeechRecognizer()
                .ifPresent(recognizer ->
                        recognizer.cancelEngine(otherParamsBundle));
    }

    @Override
    public void close() {
        LOG.info("close action");
        isRunning.set(false);
        getSpeechRecognizer()
                .ifPresent(recognizer ->
                        recognizer.destroyEngine(otherParamsBundle));
        // Clearing the engine and the state forces the next start to create and initialize a new
        // engine. The bundles and currentListener are kept.
        multilingualTranslationOffline = null;
        initState.set(INIT_STATE_NONE);
    }

    @Override
    public void delete(String id, EventListener<ExecuteResult> eventListener) {
        LOG.info("asr delete");
        // Every call reports error code 8, because delete has no offline counterpart here.
        if (eventListener != null) {
            eventListener.onError(8, "not support method");
        }
    }

    @Override
    public boolean isRunning() {
        return isRunning.get();
    }

    @Override
    public void start(SpeechRecognizerRequest request, EventListener<SpeechRecognizerResult> eventListener) {
        LOG.info("asr start");
        // A null listener only logs, since there is nowhere to report the error. A null request
        // reports code 4.
        if (eventListener == null) {
            LOG.error("EventListener is null");
            return;
        }
        if (request == null) {
            LOG.error("speechRecognizeRequest is null");
            eventListener.onError(4, "speechRecognizeRequest is null");
            return;
        }
        // Rebuilds the engine after close or after a constructor that had no context. If there is
        // still no context, code 4 is reported.
        if (multilingualTranslationOffline == null) {
            Context context = VoiceKitContext.getInstance().getContext();
            if (context != null) {
                this.multilingualTranslationOffline = new MultilingualTranslationImpl(context);
            } else {
                eventListener.onError(4, "context is null");
                return;
            }
        }
        // Bundles are refreshed before the state is checked, so every branch below uses this
        // request's values.
        toRecognizeParamsBundle(request);
        int state = initState.get();
        // On first start, startEngine runs later from onInited with startParamsBundle. While init
        // is pending, a new start only rewrites that same bundle, which onInited then uses. Events
        // go to the listener of the latest start.
        currentListener = eventListener;
        if (state == INIT_STATE_NONE) {
            // The state is moved to INITIALIZING before initEngine runs. If onInited were called
            // back synchronously, a later set would overwrite its INITIALIZED with INITIALIZING.
            initState.set(INIT_STATE_INITIALIZING);
            multilingualTranslationOffline.initEngine(initParamsBundle,
                    getMultilingualTranslationListener(startParamsBundle, eventListener));
        } else if (state == INIT_STATE_INITIALIZED) {
            // Starts directly with the refreshed bundle. No new engine listener is supplied on
            // this path.
            multilingualTranslationOffline.startEngine(startParamsBundle);
        } else {
            LOG.info("waiting init");
        }

    }

    @Override
    public void stop() {
        LOG.info("stop Recognize");
        isRunning.set(false);
        getSpeechRecognizer()
                .ifPresent(recognizer ->
                        recognizer.stopEngine(otherParamsBundle));
    }

    @Override
    public void update(Bundle requestParams) {
        LOG.info("update");
        // A null bundle causes no engine call.
        if (requestParams == null) {
            LOG.error("params is null, not update");
        } else {
            // A missing, null or empty businessId is filled from the last start. For example, a
            // last start with "b1" makes the update carry "b1", and with no start it carries "".
            // The caller's bundle is modified in place.
            if ("".equals(requestParams.getString("businessId", ""))) {
                String businessId = initParamsBundle.getString("businessId", "");
                requestParams.putString("businessId", businessId);
            }
            // The update is dropped silently when no engine exists.
            getSpeechRecognizer()
                    .ifPresent(
                            (asr) ->
                                    asr.updateEngine(requestParams)
                    );
        }
    }

    /**
     * recognizeParams is the startParamsBundle object itself, so changes made by starts during a
     * pending init are what onInited starts with.
     */
    private MultilingualTranslationListener getMultilingualTranslationListener(final Bundle recognizeParams,
                                                 final EventListener<SpeechRecognizerResult> listener) {
        return new MultilingualTranslationListener() {
            @Override
            public void onInited() {          // 引擎初始化成功返回
                LOG.info("onInited");
                // Marking the engine initialized first makes later start calls go straight to
                // startEngine.
                initState.set(INIT_STATE_INITIALIZED);
                if (recognizeParams != null) {
                    getSpeechRecognizer()
                            .ifPresent(
                                    (asr) ->
                                            asr.startEngine(recognizeParams)
                            );
                }
            }

            @Override
            public void onAsrResult(Result result) {         // 语音识别结果返回
                LOG.info("onAsrResult");
                SpeechRecognizerResult speechRecognizeResult = new SpeechRecognizerResult();
                // The engine's numeric error code is sent as text, so 0 becomes "0".
                speechRecognizeResult.setCode(String.valueOf(result.getErrorCode()));
                // Only final recognition results carry offset, duration and lid. Partial ones
                // carry just the type, message and text.
                if (result.getIsAsrEnd()) {
                    speechRecognizeResult.setResultType("asr_final");
                    int offset = result.getOffset();
                    int duration = result.getDuration();
                    speechRecognizeResult.setOffset(offset);
                    speechRecognizeResult.setDuration(duration);
                    speechRecognizeResult.setLid(result.getLid());
                } else {
                    speechRecognizeResult.setResultType("asr_partial");
                }
                speechRecognizeResult.setMessage(result.getMsg());
                speechRecognizeResult.setText(result.getAsrResult());
                currentListener.onEvent(speechRecognizeResult);
            }

            @Override
            public void onAstResult(Result result) {         // 语音翻译服务结果返回
                LOG.info("onAstResult");
                SpeechRecognizerResult speechRecognizeResult = new SpeechRecognizerResult();
                speechRecognizeResult.setCode(String.valueOf(result.getErrorCode()));
                // Translation results never carry offset, duration or lid.
                if (result.getIsAstEnd()) {
                    speechRecognizeResult.setResultType("ast_final");
                } else {
                    speechRecognizeResult.setResultType("ast_partial");
                }
                speechRecognizeResult.setMessage(result.getMsg());
                speechRecognizeResult.setText(result.getAstResult());
                currentListener.onEvent(speechRecognizeResult);
            }

            @Override
            public void onBeginningOfSpeech(int offset, int duration) {
                // The start and end of speech are only logged and produce no event.
                LOG.info("onBeginningOfSpeech");
            }

            @Override
            public void onEndofSpeech(int offset, int duration) {
                LOG.info("onEndofSpeech");
            }

            @Override
            public void onLanguageIdentification(String language, int code) {
                LOG.debug("onLanguageIdentification");
                SpeechRecognizerResult speechRecognizeResult = new SpeechRecognizerResult();
                // The code is fixed at "0" regardless of the engine's code, and the text holds the
                // language string.
                speechRecognizeResult.setCode("0");
                speechRecognizeResult.setResultType("lid");
                speechRecognizeResult.setText(language);
                currentListener.onEvent(speechRecognizeResult);
            }

            @Override
            public void onStarted() {                 //    引擎启动成功返回
                LOG.debug("onStarted");
                // The running flag is set here. The event has no resultType, only code "0" and a
                // message.
                isRunning.set(true);
                SpeechRecognizerResult speechRecognizeResult = new SpeechRecognizerResult();
                speechRecognizeResult.setCode("0");
                speechRecognizeResult.setMessage("Connect Success");
                currentListener.onEvent(speechRecognizeResult);
            }

            @Override
            public void onStop() {        //    引擎或者识别stop成功返回。
                // The stop and cancel confirmations only log, since the caller's method has
                // already cleared isRunning.
                LOG.info("onStop");
            }

            @Override
            public void onCancel() {         //   引擎或者识别cancel成功返回。
                LOG.info("onCancel");
            }

            @Override
            public void onUpdated() {          //  引擎更新成功返回。
                LOG.debug("onUpdated");
                // Mirrors onStarted but with the message "Update Success".
                isRunning.set(true);
                SpeechRecognizerResult speechRecognizeResult = new SpeechRecognizerResult();
                speechRecognizeResult.setCode("0");
                speechRecognizeResult.setMessage("Update Success");
                currentListener.onEvent(speechRecognizeResult);
            }

            @Override
            public void onError(int code, String errorMsg) {                          //   状态错误码返回。
                LOG.error("onFailure");
                // The engine's code is not forwarded: the listener always gets code 2, with
                // errorMsg appended to the message.
                currentListener.onError(2, "error code: 2 , " + errorMsg);
                isRunning.set(false);
                // Only a pending init returns to NONE, so the next start retries initEngine. An
                // error after init leaves the state INITIALIZED.
                initState.compareAndSet(INIT_STATE_INITIALIZING, INIT_STATE_NONE);
            }
        };
    }

    private Optional<MultilingualTranslationImpl> getSpeechRecognizer() {
        // Wrapping the field in Optional turns calls made before the engine exists or after close
        // into no-ops.
        return Optional.ofNullable(multilingualTranslationOffline);
    }

    private void toRecognizeParamsBundle(SpeechRecognizerRequest request) {
        String pkgName = AppUtil.getCurrentPkgName(VoiceKitContext.getInstance().getContext());
        // Only a non-empty package name is stored. Otherwise the value from an earlier start
        // stays.
        if (!"".equals(pkgName) && pkgName != null) {
            initParamsBundle.putString("pkgName", pkgName);
        }
        initParamsBundle.putString("engineType", request.getEngineType());
        initParamsBundle.putString("businessId", request.getBusinessId());
        LOG.info("initParamsBundle:" + initParamsBundle.toString());

        // The start keys are rewritten on every call, and request values, null included, replace
        // the earlier ones.
        startParamsBundle.putString("audioLink", request.getAudioLink());
        startParamsBundle.putString("updateType", request.getUpdateType());
        startParamsBundle.putString("engineType", request.getEngineType());
        startParamsBundle.putInt("translateMode", request.getTranslateMode());
        startParamsBundle.putString("localLanguage", request.getLocalLanguage());
        startParamsBundle.putString("remoteLanguage", request.getRemoteLanguage());
        startParamsBundle.putString("businessId", request.getBusinessId());
        LOG.info("startParamsBundle:" + startParamsBundle.toString());

        // businessId goes into all four bundles, so each engine call names the same business.
        otherParamsBundle.putString("businessId", request.getBusinessId());
        LOG.info("otherParamsBundle:" + otherParamsBundle.toString());

        writeParamsBundle.putString("businessId", request.getBusinessId());
        // isNearEnd is stored only in the write bundle, where it travels with each default audio
        // write.
        writeParamsBundle.putBoolean("isNearEnd", request.isNearEnd());
        LOG.info("writeParamsBundle:" + writeParamsBundle.toString());
    }
}
