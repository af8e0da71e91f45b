// Stand-in for the voice engine SDK's NLG result listener (outside code, no registry serves it).
package com.hihonor.voicekit.nlg.iface;

public interface NLGResultListener {
}
