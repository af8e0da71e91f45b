/*
 * Envelope of a cloud reply: a numeric code, a message and an untyped data payload.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

/**
 * The cloud's reply to an understanding request: status code, message and the data.
 */
public class MultimodalResponse {
    private int code;

    private String message;

    /**
     * Declared as Object, so a reader must cast or convert it to the type it expects, such as
     * MultimodalResult.
     */
    private Object data;

    /**
     * Leaves code at 0 and message and data null.
     */
    public MultimodalResponse() {
    }

    public MultimodalResponse(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
