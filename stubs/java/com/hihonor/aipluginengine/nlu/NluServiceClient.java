// Stand-in for the AI plugin engine's NLU client (outside code, no registry serves it). The
// engine service is not part of this build: init reports NOT_CONNECT (code 1, the status the
// first commit's NluServiceClientManager uses) through the callback and returns false, and a
// request on no connection gives the empty answer that manager gives.
package com.hihonor.aipluginengine.nlu;

import android.content.Context;

public class NluServiceClient {
    private static final int NOT_CONNECT = 1;

    public boolean init(Context context, NluServiceConnectCallback callback) {
        callback.onServiceConnect(NOT_CONNECT, "NOT_CONNECT");
        return false;
    }

    public String participleContact(String inputData) {
        return "";
    }

    public void destroy() {
    }
}
