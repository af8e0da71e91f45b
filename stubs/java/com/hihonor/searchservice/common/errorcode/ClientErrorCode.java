// Stand-in for the on-device search service SDK's ClientErrorCode: the client-side failures, with their own negative codes.
package com.hihonor.searchservice.common.errorcode;

public enum ClientErrorCode {
    COMMON_CODE_VERSION_NOT_MATCH(-1, "common code version not match"),
    REMOTE_METHOD_NOT_IMPLEMENTED(-2, "remote method not implemented"),
    SEARCH_CODE_CONNECT_FAILED(-3, "search code connect failed"),
    SEARCH_CODE_INVALID_PARAMS(-4, "search code invalid params"),
    SEARCH_CODE_TIME_OUT(-5, "search code time out"),
    TRANSMIT_CODE_CONNECT_FAILED(-6, "transmit code connect failed"),
    TRANSMIT_CODE_FILE_READ_ERR(-7, "transmit code file read err"),
    TRANSMIT_CODE_HASH_EXCEPTION(-8, "transmit code hash exception"),
    TRANSMIT_CODE_INVALID_FORMAT(-9, "transmit code invalid format"),
    TRANSMIT_CODE_INVALID_PARAMS(-10, "transmit code invalid params"),
    TRANSMIT_CODE_RECEIVE_FILE_ERR(-11, "transmit code receive file err"),
    TRANSMIT_CODE_SHARE_MEMORY_WRITE_ERR(-12, "transmit code share memory write err"),
    TRANSMIT_CODE_SIZE_OVER_FLOW(-13, "transmit code size over flow"),
    TRANSMIT_CODE_UNDEFINE_ERR(-14, "transmit code undefine err");

    private final int code;
    private final String message;

    ClientErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
