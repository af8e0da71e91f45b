// Stand-in for the vision kit's data contract (outside code, no registry serves it): a data
// class that travels to the vision service as a Bundle and comes back from its reply.
package com.hihonor.mcs.intelligence.visionkit.data;

import android.os.Bundle;

public interface IDataProcessor<T> {
    Bundle convertToBundle();

    VisionResult<T> convertToVisionResult(Bundle bundle);
}
