// Stand-in for the AI plugin engine's LLM client registry (outside code, no registry serves
// it): the mapping step that the app's id mapper calls hands the client on unchanged.
package com.hihonor.aipluginengine.llm.service;

public final class LLMServiceClientManager {
    private LLMServiceClientManager() {
    }

    public static Object mapClient(LLMServiceClient client) {
        return client;
    }
}
