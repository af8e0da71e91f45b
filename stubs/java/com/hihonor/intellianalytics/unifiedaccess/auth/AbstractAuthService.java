// Stand-in for the intelligent cloud access SDK's AbstractAuthService (outside code, no registry serves it): asks the
// subclass for a token answer, reads the token from it and keeps it in AccessTokenInfoHolder for later requests.
package com.hihonor.intellianalytics.unifiedaccess.auth;

import com.hihonor.intellianalytics.unifiedaccess.AuthMode;
import com.hihonor.intellianalytics.unifiedaccess.auth.data.AccessTokenAuthResp;
import com.hihonor.intellianalytics.utils.tools.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class AbstractAuthService extends com.hihonor.intellianalytics.unifiedaccess.base.AbstractAccessMethod {
    /** Posts the token request; the answer is {"respBody": ..., "httpCode": ...}, empty when none came. */
    public abstract Optional<String> executeAuthRequest(String urlType, boolean isV2);

    public static void handleAuthRequest(AbstractAuthService service, String urlType) {
        service.auth(urlType, false, AuthMode.DEFAULT);
    }

    public IntelligentAccessAuthResp auth(String urlType, boolean isV2, AuthMode authMode) {
        Optional<String> result = executeAuthRequest(urlType, isV2);
        if (!result.isPresent()) {
            return new IntelligentAccessAuthResp(AuthCodeDesc.AUTH_FAILED);
        }
        String respBody;
        try {
            respBody = new JSONObject(result.get()).optString("respBody");
        } catch (JSONException e) {
            return new IntelligentAccessAuthResp(AuthCodeDesc.AUTH_FAILED);
        }
        AccessTokenAuthResp tokenResp = GsonUtils.parseStrToObject(respBody, AccessTokenAuthResp.class).orElse(null);
        if (tokenResp == null || !"0".equals(tokenResp.getCode()) || tokenResp.getData() == null) {
            return new IntelligentAccessAuthResp(AuthCodeDesc.AUTH_FAILED);
        }
        accessTokenInfoHolder.putAccessToken(urlType, tokenResp.getData());
        Map<String, String> headers = new HashMap<>(genUnifiedHttpHeaders(tokenResp.getData()));
        return new IntelligentAccessAuthResp(AuthCodeDesc.AUTH_SUCCESS.getCode(),
                AuthCodeDesc.AUTH_SUCCESS.getDesc(), tokenResp.getData(), headers);
    }
}
