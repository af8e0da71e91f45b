// Stand-in for the vision kit's multi-object detection result (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.multiobjectsdetect;

import java.util.ArrayList;
import java.util.List;

public class ObjectDetectResults {
    private final List<ObjectRegionInfo> objectRegionInfoArrayList = new ArrayList<>();

    public List<ObjectRegionInfo> getObjectRegionInfoArrayList() {
        return objectRegionInfoArrayList;
    }
}
