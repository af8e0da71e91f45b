/*
 * Wraps a MemoryRelatedMappingRow so its fields can be copied from an existing row and printed.
 * The copy constructor takes every field from seed by assignment, and toString writes them out as
 * name='value' pairs.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.MiscUtils;
import unnamed.MessageFormats;
import unnamed.MemoryRelatedMappingRow;

public class MemoryRelatedMappingEntity extends MemoryRelatedMappingRow {
    public MemoryRelatedMappingEntity() {
    }

    /**
     * seed can be any MemoryRelatedMappingRow, not only this subclass; seed must not be null, and
     * values of reference type are shared with seed rather than duplicated.
     */
    public MemoryRelatedMappingEntity(MemoryRelatedMappingRow seed) {
        this.id = seed.id;
        this.memory_uuid = seed.memory_uuid;
        this.source = seed.source;
        this.related_item_uuid = seed.related_item_uuid;
        this.url = seed.url;
        this.type = seed.type;
        this.title = seed.title;
        this.origin_source = seed.origin_source;
        this.update_time = seed.update_time;
        this.date_create_display = seed.date_create_display;
        this.path = seed.path;
        this.structure_info = seed.structure_info;
        this.internal_poi_info = seed.internal_poi_info;
        this.score = seed.score;
        this.create_time = seed.create_time;
        this.is_remove = seed.is_remove;
        this.data1 = seed.data1;
        this.data2 = seed.data2;
        this.data3 = seed.data3;
    }

    /**
     * memory_uuid and related_item_uuid are not appended directly: each goes through
     * MiscUtils.appendEncoded together with the label of the field that follows, so that label
     * must not be appended a second time. The other fields are appended raw, and data3 and the
     * closing brace go through MessageFormats.appendPair.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MemoryRelatedMappingEntity{id=").append(this.id).append(", memory_uuid='");
        MiscUtils.appendEncoded(this.memory_uuid, "', source='", sb);
        sb.append(this.source).append("', related_item_uuid='");
        MiscUtils.appendEncoded(this.related_item_uuid, "', url='", sb);
        sb.append(this.url).append("', type='").append(this.type).append("', title='").append(this.title).append("', origin_source='").append(this.origin_source).append("', update_time=").append(this.update_time).append(", date_create_display=").append(this.date_create_display).append(", path='").append(this.path).append("', structure_info='").append(this.structure_info).append("', internal_poi_info='").append(this.internal_poi_info).append("', score=").append(this.score).append(", create_time=").append(this.create_time).append(", is_remove=").append(this.is_remove).append(", data1='").append(this.data1).append("', data2='").append(this.data2).append("', data3='");
        return MessageFormats.appendPair(this.data3, "'}", sb);
    }
}
