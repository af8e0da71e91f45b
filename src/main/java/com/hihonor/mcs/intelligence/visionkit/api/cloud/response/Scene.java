package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import java.util.List;

/**
 * The scene types the cloud recognised in the image.
 */
public class Scene {
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
