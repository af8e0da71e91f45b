package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import java.util.List;

/**
 * An entity the cloud extracted, of one type, with its values as the JSON gives them.
 */
public class Entity {
    private String type;

    private List values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
    }
}
