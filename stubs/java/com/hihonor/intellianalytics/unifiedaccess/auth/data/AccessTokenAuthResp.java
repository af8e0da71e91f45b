// Stand-in for the intelligent cloud access SDK's AccessTokenAuthResp (outside code, no registry serves it): the token
// answer the server sends, read from JSON.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenAuthResp {
    private String code;

    public String getCode() {
        return code;
    }
}
