// Stand-in for the AI plugin engine's NLU connection callback (outside code, no registry
// serves it).
package com.hihonor.aipluginengine.nlu;

public interface NluServiceConnectCallback {
    void onServiceConnect(int code, String message);

    void onServiceDisconnected();
}
