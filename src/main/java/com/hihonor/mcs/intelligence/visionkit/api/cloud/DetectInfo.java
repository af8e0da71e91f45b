package com.hihonor.mcs.intelligence.visionkit.api.cloud;

/**
 * The outcome of a language detection: code and message of the call, the detected language and
 * the raw result as JSON.
 */
public class DetectInfo {
    private String code;

    private String message;

    private String language;

    private String json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
