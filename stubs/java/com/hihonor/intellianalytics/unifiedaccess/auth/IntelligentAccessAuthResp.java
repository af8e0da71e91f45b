// Stand-in for the intelligent cloud access SDK's IntelligentAccessAuthResp (outside code, no registry serves it): the
// result code and text of an auth call, with the token and request headers it gave.
package com.hihonor.intellianalytics.unifiedaccess.auth;

import java.util.HashMap;
import java.util.Map;

public class IntelligentAccessAuthResp {
    private final int code;
    private final String desc;
    private final String accessToken;
    private final Map<String, String> requestHeaders;

    public IntelligentAccessAuthResp(AuthCodeDesc codeDesc) {
        this(codeDesc.getCode(), codeDesc.getDesc(), null, new HashMap<>());
    }

    public IntelligentAccessAuthResp(int code, String desc, String accessToken, Map<String, String> requestHeaders) {
        this.code = code;
        this.desc = desc;
        this.accessToken = accessToken;
        this.requestHeaders = requestHeaders;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }
}
