// Stand-in for the voice SDK adapter's on-device recognition result (outside code, no registry
// serves it): error code and partial/final text of one recognition event.
package com.hihonor.intelligent.voicesdk.adapter.voice.asr;

public class SpeechRecognizerResult {
    private int errorCode;
    private String partialResult;
    private String finalResult;

    public int getErrorCode() {
        return errorCode;
    }

    public String getPartialResult() {
        return partialResult;
    }

    public String getFinalResult() {
        return finalResult;
    }
}
