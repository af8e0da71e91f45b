package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the reply to a content-node request through the Messenger sent with it, on the given
 * looper, and routes it like a collect broadcast: the reply's Intent (or its data as the extras
 * of one) goes to RequestCopyNodeCallback.onReceive.
 */
public class CollectHandler extends Handler {
    public CollectHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = msg.obj instanceof Intent ? (Intent) msg.obj : new Intent().putExtras(msg.getData());
        RequestCopyNodeCallback.getInstance().onReceive(intent);
    }
}
