/*
 * Describes one annotation on a stretch of text: its selection range, the original and annotation
 * text, a type code and sync bookkeeping held in BaseEntity fields. It travels between components
 * as a Parcelable. The Parcel constructor and writeToParcel list the fields in the same order, and
 * that order also matches the columns of SELECT_ALL. A cursor row, a parcel and a copy therefore
 * all map field for field.
 */
package com.hihonor.collectcenter.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseEntity;
import unnamed.AppUtils4;

/**
 * 注释内容表的数据对象
 *
 */
public class AnnotationEntity extends BaseEntity implements Parcelable {
    // Annotation type 1:underline , 2:notes 3:copy 4: share
    public static final int TYPE_UNDERLINE = 1;
    public static final int TYPE_ANNOTATION = 2;
    public static final int TYPE_COPY = 3;
    public static final int TYPE_SHARE = 4;

    /**
     * The item ids run from 100 to 106 and do not overlap the type codes 1 to 4.
     */
    public static final int SELECT_ALL_TEXT_ITEMID = 100;
    public static final int UN_SELECT_ALL_TEXT_ITEMID = 101;
    public static final int COPY_ITEMID =102;
    public static final int UNDERLINE_ITEMID =103;
    public static final int DELETE_UNDERLINE_ITEMID =104;
    public static final int NOTE_ITEMID =105;
    public static final int SHARE_ITEMID =106;

    /**
     * Column projection only: it ends with a space and has no FROM clause, so callers append the
     * table name and any WHERE clause.
     */
    public static final String SELECT_ALL = "SELECT _id, uuid, parent_uuid, hash, create_time, update_time, " +
            "type, selection_start, selection_end, original_text, annotation_text, is_delete, dirty, " +
            "style, device_udid, data1, data2, data3, data4, data5 ";

    /**
     * A new annotation gets a fresh uuid, identical create and update times from the current
     * clock, and is neither dirty nor deleted; id, type, the selection and the text fields stay at
     * Java defaults.
     */
    public AnnotationEntity() {
        // default constructor
        this.uuid = AppUtils4.randomUuid();
        this.create_time = System.currentTimeMillis();
        this.update_time = this.create_time;
        this.dirty = 0;
        this.is_delete = 0;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, so a new field must go at
     * the same position in both methods. Unlike the no-arg constructor, it assigns no new uuid or
     * times.
     */
    public AnnotationEntity(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        parent_uuid = in.readString();
        hash = in.readString();
        create_time = in.readLong();
        update_time = in.readLong();
        type = in.readInt();
        selection_start = in.readInt();
        selection_end = in.readInt();
        original_text = in.readString();
        annotation_text = in.readString();
        is_delete = in.readInt();
        dirty = in.readInt();
        style = in.readString();
        device_udid = in.readString();
        data1 = in.readString();
        data2 = in.readString();
        data3 = in.readString();
        data4 = in.readString();
        data5 = in.readString();
    }

    /**
     * Copies every field, id and uuid included, so the copy stands for the same row rather than a
     * new annotation.
     */
    public AnnotationEntity(AnnotationEntity item) {
        id = item.id;
        uuid = item.uuid;
        parent_uuid = item.parent_uuid;
        hash = item.hash;
        create_time = item.create_time;
        update_time = item.update_time;
        type = item.type;
        selection_start = item.selection_start;
        selection_end = item.selection_end;
        original_text = item.original_text;
        annotation_text = item.annotation_text;
        is_delete = item.is_delete;
        dirty = item.dirty;
        style = item.style;
        device_udid = item.device_udid;
        data1 = item.data1;
        data2 = item.data2;
        data3 = item.data3;
        data4 = item.data4;
        data5 = item.data5;

    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns a null-filled array
     * of the requested size.
     */
    public static final Creator<AnnotationEntity> CREATOR = new Creator<AnnotationEntity>() {
        @Override
        public AnnotationEntity createFromParcel(Parcel in) {
            return new AnnotationEntity(in);
        }

        @Override
        public AnnotationEntity[] newArray(int size) {
            return new AnnotationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // original_text is logged only as its length, 0 when null, while annotation_text and the
        // other fields appear in full; a 12-character selection prints original_text='12'.
        return "AnnotationEntity{"
                + "id=" + id
                + ", uuid='" + uuid + '\''
                + ", parent_uuid='" + parent_uuid + '\''
                + ", hash='" + hash + '\''
                + ", create_time=" + create_time
                + ", update_time=" + update_time
                + ", type=" + type
                + ", selection_start=" + selection_start
                + ", selection_end=" + selection_end
                + ", original_text='" + (original_text == null ? 0 : original_text.length()) + '\''
                + ", annotation_text='" + annotation_text + '\''
                + ", is_delete=" + is_delete
                + ", dirty=" + dirty
                + ", style='" + style + '\''
                + ", device_udid='" + device_udid + '\''
                + ", data1='" + data1 + '\''
                + ", data2='" + data2 + '\''
                + ", data3='" + data3 + '\''
                + ", data4='" + data4 + '\''
                + ", data5='" + data5 + '\''
                + '}';
    }

    /**
     * Writes all twenty fields in the order the Parcel constructor reads them; the two methods
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(parent_uuid);
        dest.writeString(hash);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
        dest.writeInt(type);
        dest.writeInt(selection_start);
        dest.writeInt(selection_end);
        dest.writeString(original_text);
        dest.writeString(annotation_text);
        dest.writeInt(is_delete);
        dest.writeInt(dirty);
        dest.writeString(style);
        dest.writeString(device_udid);
        dest.writeString(data1);
        dest.writeString(data2);
        dest.writeString(data3);
        dest.writeString(data4);
        dest.writeString(data5);
    }
}
