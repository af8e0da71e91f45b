// Stand-in for the voice kit NLG SDK's on-device NLG engine client (outside code, no registry
// serves it). The on-device NLG engine is not part of this build: every call gives the empty
// answer of an engine that is not connected, and a connection attempt reports its failure code
// to the caller's listener.
package com.hihonor.intelligent.kit.utils;

import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.EventListener;
import com.hihonor.voicekit.nlg.iface.NLGResultListener;

public final class DeviceNlgUtils {
    private static final DeviceNlgUtils INSTANCE = new DeviceNlgUtils();

    private DeviceNlgUtils() {
    }

    public static DeviceNlgUtils getInstance() {
        return INSTANCE;
    }

    /** Connection result of the NLG service, handed to the caller's listener. */
    public static void a(DeviceNlgUtils utils, EventListener<?> listener, int code, String version) {
        if (code != 0) {
            listener.onError(code, "NLG service not connected, version " + version);
        }
    }

    public String getChatResult(String chatName) {
        return "";
    }

    public String deleteKnowledgeBase(String knowledgeBaseId) {
        return "";
    }

    public String updateKnowledge(String knowledgeBaseId, NLGResultListener listener) {
        return "";
    }

    public String getRetrievalResult(String chatGlobalId) {
        return "";
    }
}
