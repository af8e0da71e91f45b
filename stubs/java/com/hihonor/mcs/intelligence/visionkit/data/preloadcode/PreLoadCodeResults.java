// Stand-in for the vision kit's code detection result (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.preloadcode;

import java.util.ArrayList;
import java.util.List;

public class PreLoadCodeResults {
    private final List<PreLoadCodeInfo> preloadCodeInfoArrayList = new ArrayList<>();

    public List<PreLoadCodeInfo> getPreloadCodeInfoArrayList() {
        return preloadCodeInfoArrayList;
    }
}
