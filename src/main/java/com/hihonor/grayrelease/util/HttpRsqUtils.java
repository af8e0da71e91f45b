/*
 * Holds the unchangeable result of one HttpReqUtils.post call: the status code and message as
 * received, and text that is null when the server provided no body stream, for example an absent
 * error stream.
 */
package com.hihonor.grayrelease.util;

/**
 * The answer to one HttpReqUtils request: status, status message and body text.
 */
public class HttpRsqUtils {
    private final int responseCode;
    private final String responseMessage;
    private final String text;

    public HttpRsqUtils(int responseCode, String responseMessage, String text) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.text = text;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getText() {
        return text;
    }
}
