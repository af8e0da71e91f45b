// Stand-in for the intelligent cloud access SDK's AbstractAccessService (outside code, no registry serves it): sends
// one request of a context to its gateway with the token that auth granted, through the first commit's
// AbstractAccessMethod posts, and turns the HTTP answer into an IntelligentAccessResponse.
package com.hihonor.intellianalytics.unifiedaccess.access;

import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class AbstractAccessService extends com.hihonor.intellianalytics.unifiedaccess.base.AbstractAccessMethod {
    private static final int HTTP_OK = 200;

    public abstract IntelligentAccessAuthType getAuthType();

    public IntelligentAccessResponse execute(IntelligentAccessContext context, String body) {
        return send(context, body, null);
    }

    public IntelligentAccessResponse execute(IntelligentAccessContext context, FormDataRequest body) {
        return send(context, body, null);
    }

    public IntelligentAccessResponse executeUploadFiles(IntelligentAccessContext context, IntelliAccessFileRequest body) {
        return send(context, body, null);
    }

    public IntelligentAccessResponse executeUploadBytes(IntelligentAccessContext context, IntelliAccessByteRequest body) {
        return send(context, body, null);
    }

    public IntelligentAccessResponse executeUploadBytes(IntelligentAccessContext context, IntelliAccessByteRequest body,
                                                        AbstractStatusCallback callback) {
        return send(context, body, callback);
    }

    private IntelligentAccessResponse send(IntelligentAccessContext context, Object body, AbstractStatusCallback callback) {
        String gateway = String.valueOf(context.getRequestGateWay());
        String token = accessTokenInfoHolder.getAccessToken(gateway);
        if (token == null) {
            return new IntelligentAccessResponse(AccessCodeDesc.AUTH_FAILED);
        }
        Map<String, String> headers = new HashMap<>(genUnifiedHttpHeaders(token));
        if (context.getHeaders() != null) {
            headers.putAll(context.getHeaders());
        }
        Optional<IntelliAccessInnerRsp> rsp = callback == null
                ? postSyncV2(getAccessUrl(gateway), context.getPath(), context.getTimeOut(), headers, body)
                : postSync(getAccessUrl(gateway), context.getPath(), context.getTimeOut(), headers, body, callback);
        if (!rsp.isPresent() || rsp.get().getCode() != HTTP_OK) {
            return new IntelligentAccessResponse(AccessCodeDesc.ACCESS_FAILED);
        }
        return new IntelligentAccessResponse(AccessCodeDesc.ACCESS_SUCCESS.getCode(),
                AccessCodeDesc.ACCESS_SUCCESS.getDesc(), rsp.get().getBody());
    }
}
