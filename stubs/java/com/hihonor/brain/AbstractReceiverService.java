// Stand-in for the brain (system agent) SDK's receiver service (outside code, no registry serves
// it): a bound Service to which the brain agent sends notifications. A transaction carries one
// map, which is handed to onNotify.
package com.hihonor.brain;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;

public abstract class AbstractReceiverService extends Service {
    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != FIRST_CALL_TRANSACTION) {
                return false;
            }
            onNotify(data.readHashMap(AbstractReceiverService.class.getClassLoader()));
            return true;
        }
    };

    public abstract void onNotify(HashMap map);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
