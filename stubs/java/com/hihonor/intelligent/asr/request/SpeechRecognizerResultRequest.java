// Stand-in for the voice kit's file recognition result query (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.asr.request;

public class SpeechRecognizerResultRequest {
    private String conversationId;

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
