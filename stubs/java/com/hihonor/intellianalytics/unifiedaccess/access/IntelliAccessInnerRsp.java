// Stand-in for the intelligent cloud access SDK's IntelliAccessInnerRsp (outside code, no registry serves it): an HTTP
// code with the body read.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelliAccessInnerRsp {
    private final int code;
    private final String body;

    public IntelliAccessInnerRsp(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
