// Stand-in for the on-device search service SDK's ServerErrorCode: the result codes the search service returns.
package com.hihonor.searchservice.common.errorcode;

public enum ServerErrorCode {
    SUCCESS(0, "success"),
    SERVER_INDEX_UPDATES_FAIL(1, "index updates are not permitted");

    private final int code;
    private final String message;

    ServerErrorCode(int code, String message) {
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
