/*
 * Plain holder for one location entity's four string fields, each null until its setter runs.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

/**
 * A location entity: its name, type, address and how precise the address is.
 */
public class LocationEntity {
    private String name;

    private String type;

    private String address;

    /**
     * Stored as given; nothing here checks or orders its values.
     */
    private String addressLevel;

    /**
     * The getters return the stored values as they are, with no defaults.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLevel() {
        return addressLevel;
    }

    public void setAddressLevel(String addressLevel) {
        this.addressLevel = addressLevel;
    }
}
