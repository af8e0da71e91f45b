// Stand-in for the on-device search service SDK's SwitchType.
package com.hihonor.searchservice.common.model;

// A search service switch, sent to the service by its number.
public class SwitchType {
    private final int type;

    public SwitchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
