/*
 * Connects an app to the engine's multilingual translation through a bound plugin service and
 * forwards the engine's callbacks to the app. initEngine must come first. It wraps the listener in
 * a binder stub, then either initialises an engine that is already connected or binds and
 * initialises from the connection callback. Every later call reads the shared engine reference
 * once and does nothing while it is null. destroyEngine clears that reference and unbinds, after
 * which initEngine starts over.
 */
package com.hihonor.voicekit.multilingualtranslation.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.hihonor.voicekit.ids.service.AiEngineService;
import com.hihonor.voicekit.multilingualtranslation.interfaces.MultilingualTranslationListener;
import com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslation;
import com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslationListener;
import com.hihonor.voicekit.multilingualtranslation.remote.Result;

/**
 * Client of the voice engine's multilingual translation: initEngine binds the engine's plugin
 * service (AiEngineService) and initialises the engine once connected; the other calls go straight
 * to the engine and are dropped, with a log entry, while it is not connected. Engine events reach
 * the listener given to initEngine.
 */
public class MultilingualTranslationImpl {
    private static final String TAG = "MultilingualTranslationImpl";

    /**
     * Name that tells AiEngineService which engine binder to hand back.
     */
    private static final String BINDER_NAME = "multilingual_translation_binder";

    private final AiEngineService aiEngineService;

    /**
     * Volatile because the connection callbacks write it while app calls read it. Each method
     * copies it to a local, so a disconnect between the null check and the call cannot leave a
     * null in hand.
     */
    private volatile IMultilingualTranslation engine;

    /**
     * Configs kept until the connection arrives. The connect callback reads the field, so it uses
     * the value set by the most recent initEngine before connecting.
     */
    private Bundle pendingInitConfigs;

    /**
     * Replaced on every initEngine and read at disconnect time, so the disconnect error goes to
     * the latest listener.
     */
    private IMultilingualTranslationListener.Stub engineListener;

    public MultilingualTranslationImpl(Context context) {
        aiEngineService = new AiEngineService(context);
    }

    public void initEngine(Bundle configs, MultilingualTranslationListener listener) {
        engineListener = new ListenerStub(listener);
        IMultilingualTranslation current = engine;
        // Already bound: initialise right away with the new listener, without binding again.
        if (current != null) {
            callInit(current, configs);
            return;
        }
        pendingInitConfigs = configs;
        aiEngineService.bindService(BINDER_NAME, new AiEngineService.ServiceCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IMultilingualTranslation connected = IMultilingualTranslation.Stub.asInterface(service);
                engine = connected;
                // The engine receives engineListener as its callback binder through callInit.
                callInit(connected, pendingInitConfigs);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.w(TAG, "engine disconnected");
                // From here until a new connection, every engine call is logged and dropped.
                engine = null;
                IMultilingualTranslationListener.Stub stub = engineListener;
                if (stub != null) {
                    try {
                        // A direct Java call into ListenerStub, so the app listener sees
                        // onError(-1, "engine disconnected") on the thread of this callback.
                        stub.onError(-1, "engine disconnected");
                    } catch (RemoteException e) {
                        Log.w(TAG, "onError failed");
                    }
                }
            }
        });
    }

    /**
     * A failed remote call is only logged. The listener is not told, so onInited simply never
     * arrives.
     */
    private void callInit(IMultilingualTranslation current, Bundle configs) {
        try {
            current.initEngine(configs, engineListener);
        } catch (RemoteException e) {
            Log.e(TAG, "initEngine failed");
        }
    }

    public void startEngine(Bundle configs) {
        // Read once into a local so the null check and the remote call use the same reference.
        IMultilingualTranslation current = engine;
        if (current == null) {
            Log.w(TAG, "startEngine: engine not connected");
            return;
        }
        try {
            current.startEngine(configs);
        } catch (RemoteException e) {
            Log.e(TAG, "startEngine failed");
        }
    }

    public void writeAudio(Bundle configs, byte[] audio) {
        IMultilingualTranslation current = engine;
        if (current == null) {
            Log.w(TAG, "writeAudio: engine not connected");
            return;
        }
        try {
            current.writeAudio(configs, audio);
        } catch (RemoteException e) {
            Log.e(TAG, "writeAudio failed");
        }
    }

    public void stopEngine(Bundle configs) {
        IMultilingualTranslation current = engine;
        if (current == null) {
            Log.w(TAG, "stopEngine: engine not connected");
            return;
        }
        try {
            current.stopEngine(configs);
        } catch (RemoteException e) {
            Log.e(TAG, "stopEngine failed");
        }
    }

    public void cancelEngine(Bundle configs) {
        IMultilingualTranslation current = engine;
        if (current == null) {
            Log.w(TAG, "cancelEngine: engine not connected");
            return;
        }
        try {
            current.cancelEngine(configs);
        } catch (RemoteException e) {
            Log.e(TAG, "cancelEngine failed");
        }
    }

    public void updateEngine(Bundle configs) {
        IMultilingualTranslation current = engine;
        if (current == null) {
            Log.w(TAG, "updateEngine: engine not connected");
            return;
        }
        try {
            current.updateEngine(configs);
        } catch (RemoteException e) {
            Log.e(TAG, "updateEngine failed");
        }
    }

    /**
     * Destroys the engine and unbinds its service; a later initEngine binds again.
     */
    public void destroyEngine(Bundle configs) {
        IMultilingualTranslation current = engine;
        // Cleared before the remote call, so calls issued during teardown are dropped rather than
        // sent to an engine being destroyed.
        engine = null;
        if (current != null) {
            try {
                current.destroyEngine(configs);
            } catch (RemoteException e) {
                Log.e(TAG, "destroyEngine failed");
            }
        }
        // Runs even when no engine was connected, so a pending bind is also undone.
        aiEngineService.unbindService();
    }

    /**
     * Hands each engine event to the listener of initEngine.
     */
    private static final class ListenerStub extends IMultilingualTranslationListener.Stub {
        private final MultilingualTranslationListener listener;

        ListenerStub(MultilingualTranslationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInited() {
            // When the engine is in another process, these forwards run on a binder thread of this
            // process, not on the main thread.
            listener.onInited();
        }

        @Override
        public void onAsrResult(Result result) {
            listener.onAsrResult(result);
        }

        @Override
        public void onAstResult(Result result) {
            listener.onAstResult(result);
        }

        @Override
        public void onBeginningOfSpeech(int offset, int duration) {
            listener.onBeginningOfSpeech(offset, duration);
        }

        @Override
        public void onEndofSpeech(int offset, int duration) {
            listener.onEndofSpeech(offset, duration);
        }

        @Override
        public void onLanguageIdentification(String language, int code) {
            listener.onLanguageIdentification(language, code);
        }

        @Override
        public void onStarted() {
            listener.onStarted();
        }

        @Override
        public void onStop() {
            listener.onStop();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }

        @Override
        public void onUpdated() {
            listener.onUpdated();
        }

        @Override
        public void onError(int code, String errorMsg) {
            listener.onError(code, errorMsg);
        }
    }
}
