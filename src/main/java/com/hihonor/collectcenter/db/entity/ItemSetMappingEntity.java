/*
 * Row object linking an item to an item set by their uuids, with the match confidence, mapping
 * type, removal flag and timing fields from ItemSetMappingRow.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.ItemSetMappingRow;

/**
 * item set 关联
 */
public class ItemSetMappingEntity extends ItemSetMappingRow {

    public ItemSetMappingEntity() {
    }

    /**
     * Copies the eight fields listed, id included, so the copy stands for the same mapping row.
     */
    public ItemSetMappingEntity(ItemSetMappingEntity that) {
        this.id = that.id;
        this.item_uuid = that.item_uuid;
        this.set_uuid = that.set_uuid;
        this.match_confidence = that.match_confidence;
        this.mapping_type = that.mapping_type;
        this.is_remove = that.is_remove;
        this.create_time = that.create_time;
        this.last_verified_time = that.last_verified_time;
    }

    @Override
    public String toString() {
        // Log text starts with ItemSetEntity, the same prefix ItemSetEntity uses, so the item_uuid
        // and set_uuid labels are what tell these lines apart.
        final StringBuilder sb = new StringBuilder("ItemSetEntity{");
        sb.append("_id=").append(id);
        sb.append(", item_uuid='").append(item_uuid).append('\'');
        sb.append(", set_uuid='").append(set_uuid).append('\'');
        sb.append(", match_confidence=").append(match_confidence);
        sb.append(", mapping_type=").append(mapping_type);
        sb.append(", is_remove=").append(is_remove);
        sb.append(", create_time=").append(create_time);
        sb.append(", last_verified_time=").append(last_verified_time);
        sb.append('}');
        return sb.toString();
    }
}
