/*
 * Holds what is known about one failed request: the request id, an int error type that says how to
 * read the other fields, the HTTP status code, the business error code and a message. It is a
 * mutable bean with getters, setters and a toString for logging.
 */
package com.hihonor.intelligent.bean;

/**
 * 请求异常信息（区分业务 http 错误码和微服务返回的具体错误码）
 *
 */
public class ErrorInfo {
    // 当前网络请求关联的requestId。
    private String requestId;

    // 标识后续字段错误类型。
    private int errorType;

    // HTTP 请求状态码。
    private String httpStatusCode;

    // 业务错误码。
    private String businessErrorCode;

    // 错误信息。
    private String errorMessage;

    /**
     * Delegates with an empty requestId, so objects built here report "" for the id rather than
     * null.
     */
    public ErrorInfo(int errorType, String httpStatusCode, String errorCode, String errorMessage) {
        this("", errorType, httpStatusCode, errorCode, errorMessage);
    }

    /**
     * The errorCode argument is stored as businessErrorCode; httpStatusCode is kept separately.
     */
    public ErrorInfo(String requestId, int errorType, String httpStatusCode, String errorCode,
        String errorMessage) {
        this.requestId = requestId;
        this.errorType = errorType;
        this.httpStatusCode = httpStatusCode;
        this.businessErrorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves requestId, httpStatusCode and businessErrorCode null, so callers of the getters must
     * handle null here.
     */
    public ErrorInfo(int errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getBusinessErrorCode() {
        return businessErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setBusinessErrorCode(String businessErrorCode) {
        this.businessErrorCode = businessErrorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setHttpStatusCode(String httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nulls print as the text null, e.g. new
        // ErrorInfo(1, "timeout") gives ErrorInfo{requestId='null', errorType=1,
        // httpStatusCode='null', businessErrorCode='null', errorMessage='timeout'}.
        return "ErrorInfo{" + "requestId='" + requestId + '\'' + ", errorType=" + errorType + ", "
            + "httpStatusCode='" + httpStatusCode + '\'' + ", businessErrorCode='" + businessErrorCode + '\'' + ", "
            + "errorMessage='" + errorMessage + '\'' + '}';
    }
}
