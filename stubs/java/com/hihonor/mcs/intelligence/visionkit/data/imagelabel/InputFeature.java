// Stand-in for the vision kit's feature similarity input (outside code, no registry serves it): the
// feature list that is sent to the engine as JSON.
package com.hihonor.mcs.intelligence.visionkit.data.imagelabel;

import java.util.List;

public class InputFeature {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
