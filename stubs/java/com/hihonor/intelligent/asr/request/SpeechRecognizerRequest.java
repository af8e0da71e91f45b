// Stand-in for the voice kit's speech recognition request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.asr.request;

import com.hihonor.intelligent.bean.Endpoint;

public class SpeechRecognizerRequest {
    private Endpoint endpoint;
    private String reqType;
    private String speechDuration;
    private String businessId;
    private String engineType;
    private String audioLink;
    private String updateType;
    private int translateMode;
    private String localLanguage;
    private String remoteLanguage;
    private boolean nearEnd;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getSpeechDuration() {
        return speechDuration;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getEngineType() {
        return engineType;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getUpdateType() {
        return updateType;
    }

    public int getTranslateMode() {
        return translateMode;
    }

    public String getLocalLanguage() {
        return localLanguage;
    }

    public String getRemoteLanguage() {
        return remoteLanguage;
    }

    public boolean isNearEnd() {
        return nearEnd;
    }

    /** The audio format of a recognition request. */
    public static class AudioFormatBean {
        private int bitRate;
        private int channel;
        private String compress;
        private String format;
        private int sampleRate;
        private int audioLength;
        private int audioSize;

        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setCompress(String compress) {
            this.compress = compress;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public int getAudioLength() {
            return audioLength;
        }

        public void setAudioLength(int audioLength) {
            this.audioLength = audioLength;
        }

        public int getAudioSize() {
            return audioSize;
        }

        public void setAudioSize(int audioSize) {
            this.audioSize = audioSize;
        }
    }
}
