// Stand-in for the voice kit's file recognition task result (outside code, no registry serves it): the
// cloud reply fields that the kit's callers read, on top of the result code and message.
package com.hihonor.intelligent.asr.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class SpeechOfflineRecognizerTaskResult extends ExecuteResult {
    private String resultType;
    private String conversationId;

    public String getResultType() {
        return resultType;
    }

    public String getConversationId() {
        return conversationId;
    }
}
