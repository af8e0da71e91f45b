// Stand-in for the vision kit's cloud authentication manager (outside code, no registry serves
// it). The maker's authentication cloud is not reachable from this build: auth gives no response,
// which the caller turns into its own failure code, and auth V2 is not offered.
package com.hihonor.mcs.intelligence.visionkit.cloud;

import android.content.Context;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;

public final class AntiReplayCloudManager {
    private static final AntiReplayCloudManager INSTANCE = new AntiReplayCloudManager();

    private AntiReplayCloudManager() {
    }

    public static AntiReplayCloudManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportAuthV2() {
        return false;
    }

    public IntelligentAccessAuthResp auth(Context context, int authType) {
        return null;
    }
}
