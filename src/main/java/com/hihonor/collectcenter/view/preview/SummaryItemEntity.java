/*
 * Builds a subclass instance by copying each field of an existing WorkSpaceItemEntity one by one,
 * so the result can be used wherever that entity type is expected.
 */
package com.hihonor.collectcenter.view.preview;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * SummaryItemEntity extends WorkSpaceItemEntity
 */
public class SummaryItemEntity extends WorkSpaceItemEntity {
    /**
     * 构造函数
     *
     * @param entity 实体类
     */
    public SummaryItemEntity(WorkSpaceItemEntity entity) {
        // Fields are assigned by reference, so annotationEntities and other object fields are
        // shared with the source entity, and changes to those objects show in both. A field added
        // to the parent class is not copied unless a line is added here, and a null entity throws
        // at the first read.
        this.item_uuid = entity.item_uuid;
        this.pws_uuid = entity.pws_uuid;
        this.item_type = entity.item_type;
        this.sub_item_type = entity.sub_item_type;
        this.item_name = entity.item_name;
        this.parent_uuid = entity.parent_uuid;
        this.position = entity.position;
        this.folder_count = entity.folder_count;
        this.path = entity.path;
        this.uri = entity.uri;
        this.text = entity.text;
        this.update_time = entity.update_time;
        this.from_type = entity.from_type;
        this.from_pkg = entity.from_pkg;
        this.from_desc = entity.from_desc;
        this.hashcode = entity.hashcode;
        this.exist = entity.exist;
        this.mark = entity.mark;
        this.is_delete = entity.is_delete;
        this.status = entity.status;
        this.device_udid = entity.device_udid;
        this.thumbnail = entity.thumbnail;
        this.mDirty = entity.mDirty;
        this.mIndexTime = entity.mIndexTime;
        this.mPinnedTop = entity.mPinnedTop;
        this.mHide = entity.mHide;
        this.note_uuid = entity.note_uuid;
        this.has_note = entity.has_note;
        this.ratio = entity.ratio;
        this.mExtraJson = entity.mExtraJson;
        this.thumbnail2 = entity.thumbnail2;
        this.has_thumbnail = entity.has_thumbnail;
        this.annotationEntities = entity.annotationEntities;
        this.create_time = entity.create_time;
        this.from_activity = entity.from_activity;
    }
}
