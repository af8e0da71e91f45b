/*
 * Extends a PwsDeviceRecord with two constructors, one that assigns a fresh random pws_uuid and
 * one that copies another entity, and with a toString that lists the fields.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.PwsDeviceRecord;
import unnamed.MiscUtils;
import unnamed.MessageFormats;
import unnamed.AppUtils4;

public class WorkSpaceEntity extends PwsDeviceRecord {
    public WorkSpaceEntity() {
        this.pws_uuid = AppUtils4.randomUuid();
    }

    /**
     * Copies every field shown except id, which is not assigned here; no random pws_uuid is
     * generated, because the no-argument constructor is not called and seed's value is used
     * instead.
     */
    public WorkSpaceEntity(WorkSpaceEntity seed) {
        this.name = seed.name;
        this.pws_uuid = seed.pws_uuid;
        this.is_current = seed.is_current;
        this.position = seed.position;
        this.owner = seed.owner;
        this.is_remote = seed.is_remote;
        this.device_udid = seed.device_udid;
        this.status = seed.status;
        this.create_time = seed.create_time;
        this.update_time = seed.update_time;
        this.recent_time_desc = seed.recent_time_desc;
    }

    /**
     * device_udid goes through MiscUtils.appendEncoded together with the next label, while the
     * other fields are appended as they are; position is not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WorkSpaceEntity{_id=").append(this.id).append(", uuid=").append(this.pws_uuid).append(", name='").append(this.name).append("', is_current=").append(this.is_current).append(", owner='").append(this.owner).append("', is_remote=").append(this.is_remote).append(", device_udid='");
        MiscUtils.appendEncoded(this.device_udid, "', status='", sb);
        sb.append(this.status).append("', create_time=").append(this.create_time).append(", update_time=").append(this.update_time).append(", recent_time_desc='");
        return MessageFormats.appendPair(this.recent_time_desc, "'}", sb);
    }
}
