// Stand-in for the intelligent cloud access SDK's AccessCodeDesc.
package com.hihonor.intellianalytics.unifiedaccess.access;

public enum AccessCodeDesc {
    ACCESS_FAILED,
    ACCESS_SUCCESS,
    AUTH_FAILED,
    GET_CERT_FAILED_OF_PKI,
    HAS_NOT_INIT,
    NET_DISCONNECT,
    UN_MATCHING_AUTH_TYPE,
    UPLOAD_FILES_EMPTY
}
