package com.hihonor.collectcenter.magicservice.bean;

/**
 * Response of the extraction service: a result code and message, and the extracted entities as
 * JSON text in data.
 */
public class ExtractBean {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
