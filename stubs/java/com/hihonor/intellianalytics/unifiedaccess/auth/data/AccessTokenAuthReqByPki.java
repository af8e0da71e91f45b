// Stand-in for the intelligent cloud access SDK's AccessTokenAuthReqByPki (outside code, no registry serves it): the
// token request body, written to JSON.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenAuthReqByPki {
    public String timestamp;
    public String sign;
    public String certs;
    public String challenge;
    public int degradeMode;

    public AccessTokenAuthReqByPki(String timestamp) {
        this.timestamp = timestamp;
    }

    public AccessTokenAuthReqByPki(String timestamp, String sign, String certs) {
        this(timestamp);
        this.sign = sign;
        this.certs = certs;
    }

    public AccessTokenAuthReqByPki(String timestamp, String sign, String certs, String challenge) {
        this(timestamp, sign, certs);
        this.challenge = challenge;
    }
}
