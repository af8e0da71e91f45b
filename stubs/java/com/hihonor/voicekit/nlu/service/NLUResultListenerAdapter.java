// Stand-in for the voice engine SDK's NLU result listener (outside code, no registry serves
// it): the local binder that the NLU service would call back on.
package com.hihonor.voicekit.nlu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class NLUResultListenerAdapter extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
