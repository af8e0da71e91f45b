// Stand-in for the intelligent cloud access SDK's IntelligentAccessContext (outside code, no registry serves it): the
// auth type, path, gateway, headers and timeout of one request.
package com.hihonor.intellianalytics.unifiedaccess.access;

import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.bean.MultiPartTransferConfig;

import java.util.HashMap;
import java.util.Map;

public class IntelligentAccessContext {
    private final IntelligentAccessAuthType authType;
    private final String path;
    private final int requestGateWay;
    private final String requestGateWayName;
    private final boolean isAuthV2;
    private final Map<String, String> headers;
    private final long timeOut;
    private final MultiPartTransferConfig multiPartTransferConfig;

    public IntelligentAccessContext(Builder builder) {
        this.authType = builder.authType;
        this.path = builder.path;
        this.requestGateWay = builder.requestGateWay;
        this.requestGateWayName = builder.requestGateWayName;
        this.isAuthV2 = builder.isAuthV2;
        this.headers = builder.headers;
        this.timeOut = builder.timeOut;
        this.multiPartTransferConfig = builder.multiPartTransferConfig;
    }

    public IntelligentAccessAuthType getAuthType() {
        return authType;
    }

    public String getPath() {
        return path;
    }

    public int getRequestGateWay() {
        return requestGateWay;
    }

    public String getRequestGateWayName() {
        return requestGateWayName;
    }

    public boolean getIsAuthV2() {
        return isAuthV2;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public MultiPartTransferConfig getMultiPartTransferConfig() {
        return multiPartTransferConfig;
    }

    public static class Builder {
        private final IntelligentAccessAuthType authType;
        private String path;
        private int requestGateWay;
        private String requestGateWayName;
        private boolean isAuthV2;
        private Map<String, String> headers = new HashMap<>();
        private long timeOut;
        private MultiPartTransferConfig multiPartTransferConfig;

        public Builder(IntelligentAccessAuthType authType) {
            this.authType = authType;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setRequestGateWay(int requestGateWay) {
            this.requestGateWay = requestGateWay;
            return this;
        }

        public Builder setRequestGateWay(String requestGateWayName) {
            this.requestGateWayName = requestGateWayName;
            return this;
        }

        public Builder setIsAuthV2(boolean isAuthV2) {
            this.isAuthV2 = isAuthV2;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public IntelligentAccessContext build() {
            return new IntelligentAccessContext(this);
        }
    }
}
