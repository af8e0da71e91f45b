// Stand-in for the intelligent cloud access SDK's AccessTokenAuthResp (outside code, no registry serves it): the token
// answer the server sends, read from JSON; data holds the token, as a challenge answer's data holds the challenge.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenAuthResp {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
