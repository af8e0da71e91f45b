/*
 * Exposes a bound Android service whose binder carries the descriptor
 * "com.hihonor.android.app.IRequestCurrentFiles". Each file request that arrives on the binder is
 * handed, with its bundle and callback, to the RequestFileManager singleton, which does the work
 * and replies through the callback. The lifecycle overrides only log and defer to Service.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.IFilesRequestCallback;
import unnamed.Logger4;
import unnamed.RequestCurrentFilesStub;

/**
 * 给collectcenter 提供的获取当前打开的卡片文件Service
 *
 */
public class RequestCurrentFilesService extends Service {
    private static final String TAG = "RequestCurrentFilesService";
    /**
     * A single stub instance is created with the service and returned for every bind. Registering
     * the descriptor in the initializer lets the binder answer interface queries with this same
     * object.
     */
    private RequestCurrentFilesStub stub = new RequestCurrentFilesStub() {
        {
            attachInterface(this, "com.hihonor.android.app.IRequestCurrentFiles");
        }

        @Override
        public void requestCurrentFiles(Bundle bundle, IFilesRequestCallback filesRequestCallback) {
            Logger4.info(TAG, "requestCurrentFiles");
            RequestFileManager.getInstance().getCurrentFiles(bundle, filesRequestCallback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Logger4.info(TAG, "onBind");
        return stub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger4.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger4.info(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger4.info(TAG, "onUnbind");
        return super.onUnbind(intent);
    }
}
