/*
 * Marks that the device with the given udid synced at the moment the object is built, taking
 * sync_time from the current clock.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.DeviceSyncRow;

public class DeviceSyncEntity extends DeviceSyncRow {

    public DeviceSyncEntity(String deviceUdid) {
        this.device_udid = deviceUdid;
        this.sync_time = System.currentTimeMillis();
    }

    @Override
    public String toString() {

        // Log text is prefixed WorkSpaceEntity and labels sync_time as recent_time_desc.
        final StringBuilder sb = new StringBuilder("WorkSpaceEntity{");
        sb.append("device_udid=").append(device_udid);
        sb.append(", recent_time_desc='").append(sync_time);
        sb.append("'}");
        return sb.toString();
    }
}
