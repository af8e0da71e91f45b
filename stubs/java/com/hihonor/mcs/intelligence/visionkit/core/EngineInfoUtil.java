// Stand-in for the vision kit's engine query (outside code, no registry serves it). The
// on-device vision engines are a system service that this build does not have, so every engine
// reports UN_SUPPORT.
package com.hihonor.mcs.intelligence.visionkit.core;

import android.content.Context;

public final class EngineInfoUtil {
    private EngineInfoUtil() {
    }

    public static FeatureAbility getAvailability(Context context, String engineName) {
        return FeatureAbility.UN_SUPPORT;
    }
}
