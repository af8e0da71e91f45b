// Stand-in for the intelligent cloud access SDK's AuthCodeDesc (outside code, no registry serves it): the result codes
// of an auth call; 0 is success.
package com.hihonor.intellianalytics.unifiedaccess.auth;

public enum AuthCodeDesc {
    AUTH_SUCCESS(0, "auth success"),
    AUTH_FAILED(1, "auth failed"),
    GET_CERT_FAILED_OF_PKI(2, "get cert failed of pki"),
    HAS_NOT_INIT(3, "has not init"),
    NET_DISCONNECT(4, "net disconnect"),
    UN_MATCHING_AUTH_TYPE(5, "un matching auth type");

    private final int code;
    private final String desc;

    AuthCodeDesc(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
