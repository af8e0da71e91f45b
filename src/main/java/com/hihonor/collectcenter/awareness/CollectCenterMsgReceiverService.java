/*
 * Bound service that returns the binder of a shared messenger, but only for bind intents carrying
 * the awareness-start action; any other or missing intent gets null.
 */
package com.hihonor.collectcenter.awareness;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Defaults;

public class CollectCenterMsgReceiverService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        if (intent != null && "com.hihonor.collectcenter.action.BIND_AWARENESS_START".equals(intent.getAction())) {
            return Defaults.DEFAULT.messenger.getBinder();
        }
        return null;
    }
}
