// Stand-in for the vision kit's face enhance result (outside code, no registry serves it): reads the
// result code of the service reply; no reply gives 101.
package com.hihonor.mcs.intelligence.visionkit.data.faceenhance;

import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.data.IDataProcessor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;

public class FaceEnhanceResult implements IDataProcessor<FaceEnhanceResult> {
    @Override
    public Bundle convertToBundle() {
        return new Bundle();
    }

    @Override
    public VisionResult<FaceEnhanceResult> convertToVisionResult(Bundle bundle) {
        if (bundle == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(bundle.getInt("resultCode", 101), this);
    }
}
