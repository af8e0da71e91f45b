package com.hihonor.collectcenter.magicservice.function;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;

import unnamed.MemoryDataManager;

/**
 * Singleton that keeps one NLUFunction and remembers whether its service is connected,
 * so callers are only initialized again when needed.
 **/
public class NLUFunctionManager {
    /**
     * volatile is needed for double-checked locking, so another thread never sees a partly built
     * instance.
     */
    private static volatile NLUFunctionManager instance;

    private final Context mContext;
    private NLUFunction mNluFunction;
    /**
     * Set true on any connect callback, whatever its result code, and false on disconnect.
     */
    private boolean isInitSuccess = false;

    public static NLUFunctionManager getInstance() {
        if (instance == null) {
            synchronized (MemoryDataManager.class) {
                if (instance == null) {
                    instance = new NLUFunctionManager();
                }
            }
        }
        return instance;
    }

    private NLUFunctionManager() {
        mContext = CollectCenterApplication.baseInstance.getApplicationContext();
    }

    /**
     * When connected, the callback runs at once on the caller's thread and must be non-null.
     * Otherwise a new NLUFunction replaces the current one and the callback waits for the
     * connection.
     */
    public void getNluFunction(NluInitCallback callback) {
        if (isInitSuccess) {
            callback.onNluInit(mNluFunction);
        } else {
            init(callback);
        }
    }

    /**
     * Only this manager's flag is set here. The NLUFunction's own isInitSuccess stays false until
     * setInitSuccess(true) is called, so its parseSchedule returns null until then.
     */
    public void init(NluInitCallback callback) {
        mNluFunction = new NLUFunction(mContext, true);
        mNluFunction.init(new NluServiceConnectCallback() {
            @Override
            public void onServiceConnect(int resultCode, String des) {
                isInitSuccess = true;
                if (callback != null) {
                    callback.onNluInit(mNluFunction);
                }
            }

            @Override
            public void onServiceDisconnected() {
                isInitSuccess = false;
            }
        });
    }
}
