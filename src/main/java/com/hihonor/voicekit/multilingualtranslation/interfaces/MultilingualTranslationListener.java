/*
 * Callbacks that an app gives to MultilingualTranslationImpl.initEngine. Its ListenerStub forwards
 * each engine binder callback to the method of the same name here, so engine errors and a lost
 * service connection both reach onError.
 */
package com.hihonor.voicekit.multilingualtranslation.interfaces;

import com.hihonor.voicekit.multilingualtranslation.remote.Result;

/**
 * Events of the multilingual translation engine, as MultilingualTranslationImpl hands them on.
 */
public interface MultilingualTranslationListener {
    void onInited();

    void onAsrResult(Result result);

    void onAstResult(Result result);

    void onBeginningOfSpeech(int offset, int duration);

    void onEndofSpeech(int offset, int duration);

    void onLanguageIdentification(String language, int code);

    void onStarted();

    void onStop();

    void onCancel();

    void onUpdated();

    /**
     * Also called with code -1 and the message "engine disconnected" when the engine service
     * connection drops.
     */
    void onError(int code, String errorMsg);
}
