/*
 * Holds one work-space item row read without its thumbnail data, plus a has_thumbnail flag
 * computed in SQL. The two SELECT constants return the item columns and that flag but never
 * thumbnail or thumbnail2, and toWorkSpaceItemEntity passes the filled object to the
 * WorkSpaceItemEntity constructor for conversion.
 */
package com.hihonor.collectcenter.db.entity;

import java.util.List;

import unnamed.AppUtils4;

public class WorkSpaceItemEntityHasThumbnail {

    /**
     * has_thumbnail picks which column to test: thumbnail2 for item_type 12 when from_pkg matches
     * the LIKE prefix, and for item_type 5 or 10, and thumbnail in every other case. For example,
     * item_type 12 from another package with thumbnail set gives true, but a matching package with
     * thumbnail2 NULL gives false even if thumbnail is set. There is no FROM clause and the string
     * ends with a space, so callers append the rest.
     */
    public static final String SELECT_ALL_EXCEPT_THUMBNAIL = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail ";
    public boolean isGlobalSearch = false;

    /**
     * Uses the same columns and has_thumbnail rule, but qualified with the alias w, so the
     * caller's FROM clause must name the table as w.
     */
    public static final String SELECT_ALL_EXCEPT_THUMBNAIL_WITH_JOIN = "SELECT w._id,w.uuid,w.pws_uuid,w.item_type,w.sub_item_type,w.item_name,w.parent_uuid,w.position,w.folder_count,w.path,w.uri,w.text,w.update_time,w.from_type,w.from_pkg,w.from_desc,w.hashcode,w.exist,w.mark,w.is_delete,w.status,w.device_udid,w.dirty,w.index_time,w.pinned_top,w.hide,w.note_uuid,w.ratio,w.has_note,w.extra_json,w.create_time,w.from_activity,w.category,w.label,w.request_collection,app_uid,w.request_collection,w.struct_info,w.rawUserData,CASE         WHEN (CASE                 WHEN w.item_type = 12 AND w.from_pkg IS NOT NULL AND w.from_pkg LIKE 'com.tencent.mm%'                    THEN w.thumbnail2                WHEN w.item_type IN (5, 10) THEN w.thumbnail2                ELSE w.thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail ";

    public long id;
    /**
     * Each new instance starts with a random item_uuid rather than null.
     */
    public String item_uuid = AppUtils4.randomUuid();
    public String pws_uuid;
    public int item_type;
    public int sub_item_type;
    public String item_name;
    public String parent_uuid;
    public long position;
    public int folder_count;
    public String path;
    public String uri;
    public String text;
    public long update_time;
    public String thumbnail;
    public String thumbnail2;
    public int from_type;
    public String from_pkg;
    public String from_desc;
    public String hashcode;
    public int exist;
    public String mark;
    public int is_delete;
    public int status;
    public String device_udid;
    public String device_type;
    public int mDirty;
    public long mIndexTime;
    public long mPinnedTop;
    public long mHide;
    public String note_uuid;
    public float ratio;
    public int has_note;
    public String mExtraJson;
    public long create_time;
    public String from_activity;
    public String category;
    public String label;
    public String file_size;
    public String structInfo;
    public int request_collection;
    public String rawUserData;
    public Object mSources;
    public boolean has_other_device;
    public boolean has_thumbnail;
    /**
     * Stays null until assigned, because it has no initializer.
     */
    public List<WorkSpaceItemEntity> childItemList;

    public WorkSpaceItemEntity toWorkSpaceItemEntity() {
        return new WorkSpaceItemEntity(this);
    }
}
