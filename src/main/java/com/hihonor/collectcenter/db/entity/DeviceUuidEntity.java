package com.hihonor.collectcenter.db.entity;

/**
 * Pairs an item uuid with a device udid. It has no defaults or checks.
 */
public class DeviceUuidEntity {
    /**
     * item uuid
     */
    public String item_uuid;

    /**
     * device udid
     */
    public String device_udid;
}
