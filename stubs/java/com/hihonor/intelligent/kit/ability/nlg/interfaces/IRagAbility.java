// Stand-in for the voice kit NLG SDK's knowledge base (RAG) API (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces;

import com.hihonor.voicekit.nlg.iface.NLGResultListener;

import java.util.Map;

public interface IRagAbility {
    String deleteKnowledgeBase(String knowledgeBaseId);

    String updateKnowledgeById(String knowledgeBaseId, NLGResultListener listener);

    String getRetrievalResult(String chatGlobalId, Map<String, Object> chatResponseCallback);
}
