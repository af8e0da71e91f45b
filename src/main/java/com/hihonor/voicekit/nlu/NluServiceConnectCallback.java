package com.hihonor.voicekit.nlu;

/**
 * Told by NluServiceClientManager how the NLU service connection went: the code and message of
 * its ConnectionStatus, and a later disconnect. Callers may pass a lambda for the connect result
 * alone.
 */
public interface NluServiceConnectCallback {
    void onServiceConnect(int code, String message);

    default void onServiceDisconnected() {
    }
}
