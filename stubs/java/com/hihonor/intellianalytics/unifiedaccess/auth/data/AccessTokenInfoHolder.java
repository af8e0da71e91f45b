// Stand-in for the intelligent cloud access SDK's AccessTokenInfoHolder (outside code, no registry serves it): the
// process-wide holder of access tokens.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenInfoHolder {
    private static final AccessTokenInfoHolder INSTANCE = new AccessTokenInfoHolder();

    public static AccessTokenInfoHolder getInstance() {
        return INSTANCE;
    }
}
