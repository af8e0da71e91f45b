// Stand-in for the vision kit's face enhance parameters (outside code, no registry serves it): the
// defaults add nothing to the request Bundle.
package com.hihonor.mcs.intelligence.visionkit.data.faceenhance;

import android.os.Bundle;

public class FaceEnhanceParameter {
    public Bundle convertToBundle() {
        return new Bundle();
    }
}
