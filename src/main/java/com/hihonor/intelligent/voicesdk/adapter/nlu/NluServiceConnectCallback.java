package com.hihonor.intelligent.voicesdk.adapter.nlu;

/**
 * This SDK's callback for the NLU service connection; NluServiceClient hands on the chosen engine's
 * connect result and disconnect to it.
 */
public interface NluServiceConnectCallback {
    void onServiceConnect(int code, String message);

    void onServiceDisconnected();
}
