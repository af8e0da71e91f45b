// Stand-in for the voice kit's speech synthesis result (outside code, no registry serves it): the
// cloud reply fields that the kit's callers read, on top of the result code and message.
package com.hihonor.intelligent.tts.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class SpeechSynthesizerResult extends ExecuteResult {
    private String id;
    private byte[] audio;

    public void setId(String id) {
        this.id = id;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }
}
