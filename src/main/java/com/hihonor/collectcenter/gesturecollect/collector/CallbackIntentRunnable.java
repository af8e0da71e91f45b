/*
 * Defers delivery of a request's result intent to the anonymous callback class in
 * RequestCopyNodeCallback. It captures the callback, request id, intent and a dispatch selector,
 * and when run passes them to one of two static forwarding methods.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Intent;

public final class CallbackIntentRunnable implements Runnable {
    public final int dispatchType;
    public final RequestCopyNodeCallback.AnonymousClass1 callback;
    public final int requestId;
    public final Intent intent;

    public CallbackIntentRunnable(RequestCopyNodeCallback.AnonymousClass1 callback, int requestId, Intent intent, int dispatchType) {
        this.dispatchType = dispatchType;
        this.callback = callback;
        this.requestId = requestId;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Dispatch type 0 routes to forwardContentSuccess; any other value, negative ones
        // included, routes to forwardContentSuccessSecond.
        switch (this.dispatchType) {
            case 0:
                RequestCopyNodeCallback.AnonymousClass1.forwardContentSuccess(this.callback, this.requestId, this.intent);
                return;
            default:
                RequestCopyNodeCallback.AnonymousClass1.forwardContentSuccessSecond(this.callback, this.requestId, this.intent);
                return;
        }
    }
}
