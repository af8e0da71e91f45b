// Stand-in for the voice engine SDK's NLG connection callback (outside code, no registry serves
// it).
package com.hihonor.voicekit.nlg.iface;

public interface NlgServiceConnectCallback {
    void onServiceConnect(int code, String version);
}
