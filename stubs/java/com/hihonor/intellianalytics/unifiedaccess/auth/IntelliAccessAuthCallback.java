// Stand-in for the intelligent cloud access SDK's IntelliAccessAuthCallback (outside code, no registry serves it).
package com.hihonor.intellianalytics.unifiedaccess.auth;

public interface IntelliAccessAuthCallback {
    void onResult(IntelligentAccessAuthResp resp);
}
