// Stand-in for the intelligent cloud access SDK's AccessCodeDesc (outside code, no registry serves it): the result
// codes of an access call; 0 is success, as the cloud's own "code" field reports it.
package com.hihonor.intellianalytics.unifiedaccess.access;

public enum AccessCodeDesc {
    ACCESS_SUCCESS(0, "access success"),
    ACCESS_FAILED(1, "access failed"),
    AUTH_FAILED(2, "auth failed"),
    GET_CERT_FAILED_OF_PKI(3, "get cert failed of pki"),
    HAS_NOT_INIT(4, "has not init"),
    NET_DISCONNECT(5, "net disconnect"),
    UN_MATCHING_AUTH_TYPE(6, "un matching auth type"),
    UPLOAD_FILES_EMPTY(7, "upload files empty");

    private final int code;
    private final String desc;

    AccessCodeDesc(int code, String desc) {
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
