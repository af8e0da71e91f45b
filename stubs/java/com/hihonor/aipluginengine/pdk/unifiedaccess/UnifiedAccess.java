// Stand-in for the AI plugin engine's unified cloud access (outside code, no registry serves it).
// Requests go through the AI plugin engine, which is not part of this build: every request is
// answered with ACCESS_FAILED, which the callers log and treat as a failed request.
package com.hihonor.aipluginengine.pdk.unifiedaccess;

import android.content.Context;

import com.hihonor.intellianalytics.unifiedaccess.access.AccessCodeDesc;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;

public final class UnifiedAccess {
    private static final UnifiedAccess INSTANCE = new UnifiedAccess();

    private Context context;

    private UnifiedAccess() {
    }

    public static UnifiedAccess getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init() {
    }

    public IntelligentAccessResponse requestSync(IntelligentAccessContext accessContext, String requestBody) {
        return new IntelligentAccessResponse(AccessCodeDesc.ACCESS_FAILED);
    }
}
