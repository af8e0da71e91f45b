// Stand-in for the intelligent cloud access SDK's AuthCodeDesc.
package com.hihonor.intellianalytics.unifiedaccess.auth;

public enum AuthCodeDesc {
    AUTH_FAILED,
    AUTH_SUCCESS,
    GET_CERT_FAILED_OF_PKI,
    HAS_NOT_INIT,
    NET_DISCONNECT,
    UN_MATCHING_AUTH_TYPE
}
