package com.hihonor.collectcenter.magicservice.function;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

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
     * Set true on a connect callback with result code 0, and false on disconnect. Any other code
     * leaves it false, so the next caller connects again.
     */
    private boolean isInitSuccess = false;
    private boolean isInitPending = false;
    private final List<NluInitCallback> mPendingCallbacks = new ArrayList<>();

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
     * Otherwise the callback waits for the connection; a new NLUFunction replaces the current one
     * only if none is already connecting.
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
        synchronized (mPendingCallbacks) {
            if (callback != null) {
                mPendingCallbacks.add(callback);
            }
            if (isInitPending) {
                return;
            }
            isInitPending = true;
        }
        mNluFunction = new NLUFunction(mContext, true);
        mNluFunction.init(new NluServiceConnectCallback() {
            @Override
            public void onServiceConnect(int resultCode, String des) {
                List<NluInitCallback> callbacks;
                synchronized (mPendingCallbacks) {
                    isInitSuccess = resultCode == 0;
                    isInitPending = false;
                    callbacks = new ArrayList<>(mPendingCallbacks);
                    mPendingCallbacks.clear();
                }
                for (NluInitCallback pending : callbacks) {
                    pending.onNluInit(mNluFunction);
                }
            }

            @Override
            public void onServiceDisconnected() {
                synchronized (mPendingCallbacks) {
                    isInitPending = false;
                }
                isInitSuccess = false;
            }
        });
    }
}
