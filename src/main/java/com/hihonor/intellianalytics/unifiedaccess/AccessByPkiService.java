/*
 * Plugs PKI authentication into the shared access flow inherited from AbstractAccessService,
 * supplying only its log tag and auth type.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import com.hihonor.intellianalytics.unifiedaccess.access.AbstractAccessService;

/**
 * pki unified access service
 */
public final class AccessByPkiService extends AbstractAccessService {

    @Override
    public final String getLogTag() {
        return "AccessByPkiService";
    }

    @Override
    public final IntelligentAccessAuthType getAuthType() {
        // IntelligentAccessService dispatches PKI-typed requests and uploads to this class.
        return IntelligentAccessAuthType.PKI;
    }
}
