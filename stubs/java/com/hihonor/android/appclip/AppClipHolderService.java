package com.hihonor.android.appclip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the system's app clip holder service. The system's clip host that binds it is not
 * on this device, so no binder is offered and the clip callbacks are never called.
 */
public abstract class AppClipHolderService extends Service {
    public abstract AppClipBase onBindAppClip(AppClipInfo appClipInfo, AppClipIntent appClipIntent);

    public abstract void onUnbindAppClip(AppClipIntent appClipIntent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
