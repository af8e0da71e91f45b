package com.hihonor.intelligent.bean;

/**
 * Result of a call to the voice and translation services: a result code and its message.
 */
public class ExecuteResult {
    private String code;
    private String message;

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
}
