// Stand-in for the vision kit's feature similarity result (outside code, no registry serves it):
// reads the result code of the service reply; no reply gives 101.
package com.hihonor.mcs.intelligence.visionkit.data.imagelabel;

import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.data.IDataProcessor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;

public class FeatureResult implements IDataProcessor<FeatureResult> {
    @Override
    public Bundle convertToBundle() {
        return new Bundle();
    }

    @Override
    public VisionResult<FeatureResult> convertToVisionResult(Bundle bundle) {
        if (bundle == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(bundle.getInt("resultCode", 101), this);
    }
}
