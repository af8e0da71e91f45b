// Stand-in for the voice kit's context holder (outside code, no registry serves it): the
// application context that VoiceKit.init was given; null before init.
package com.hihonor.intelligent.voicekit;

import android.content.Context;

public final class VoiceKitContext {
    private static final VoiceKitContext INSTANCE = new VoiceKitContext();

    private volatile Context context;

    private VoiceKitContext() {
    }

    public static VoiceKitContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
