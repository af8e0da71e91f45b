// Stand-in for the voice kit's file recognition request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.entity;

import android.net.Uri;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.bean.Endpoint;

public class SpeechOfflineRecognizerReq {
    private Endpoint endpoint;
    private String audioLink;
    private SpeechRecognizerRequest.AudioFormatBean audioFormat;
    private boolean allowSaveData;
    private String language;
    private String businessId;
    private boolean openWordOffset;
    private boolean openCts;
    private Uri audioUri;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public SpeechRecognizerRequest.AudioFormatBean getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(SpeechRecognizerRequest.AudioFormatBean audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setAllowSaveData(boolean allowSaveData) {
        this.allowSaveData = allowSaveData;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setOpenWordOffset(boolean openWordOffset) {
        this.openWordOffset = openWordOffset;
    }

    public void setOpenCts(boolean openCts) {
        this.openCts = openCts;
    }

    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }
}
