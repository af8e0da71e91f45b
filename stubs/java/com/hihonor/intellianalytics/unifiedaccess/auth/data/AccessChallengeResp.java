// Stand-in for the intelligent cloud access SDK's AccessChallengeResp (outside code, no registry serves it): the
// challenge answer the server sends, read from JSON.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessChallengeResp {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
