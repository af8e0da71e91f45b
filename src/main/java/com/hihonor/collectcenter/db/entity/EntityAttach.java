/*
 * Represents one attachment record whose fields come from NoteAttachBase. Each new instance gets a
 * random uuid, and the uuid is the primary key in the table schema that createTable begins. Two
 * attachments are equal when their uuid and file name match, and hashCode uses the same pair, so
 * the two stay consistent.
 */
package com.hihonor.collectcenter.db.entity;

import java.util.Objects;

import unnamed.AppUtils4;
import unnamed.MiscUtils2;
import unnamed.NoteAttachBase;

public class EntityAttach extends NoteAttachBase {

    public EntityAttach() {
        this.uuid = AppUtils4.randomUuid();
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("EntityAttach{");
        // Prints every field by its Java name, including category, sub_category and rmsPoints,
        // which are not among the columns createTable lists.
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", mimetype='").append(mimetype).append('\'');
        sb.append(", contentUri='").append(contentUri).append('\'');
        sb.append(", parentUuid='").append(parentUuid).append('\'');
        sb.append(", size=").append(size);
        sb.append(", downloadedSize=").append(downloadedSize);
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", createTime=").append(createTime);
        sb.append(", dirty=").append(dirty);
        sb.append(", data1='").append(data1).append('\'');
        sb.append(", data2='").append(data2).append('\'');
        sb.append(", data3='").append(data3).append('\'');
        sb.append(", data4='").append(data4).append('\'');
        sb.append(", data5='").append(data5).append('\'');
        sb.append(", data6='").append(data6).append('\'');
        sb.append(", data7='").append(data7).append('\'');
        sb.append(", data8='").append(data8).append('\'');
        sb.append(", data9='").append(data9).append('\'');
        sb.append(", data10='").append(data10).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", sub_category='").append(sub_category).append('\'');
        sb.append(", rmsPoints='").append(rmsPoints).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns a builder holding the attachment DDL with its column list still open and no closing
     * parenthesis. The caller must append the rest of the statement before running it.
     */
    public static StringBuilder createTable() {
        return MiscUtils2.startBuilder("CREATE TABLE IF NOT EXISTS attachment (uuid TEXT NOT NULL PRIMARY KEY, filename  TEXT, mimetype  TEXT, content_uri  TEXT, parent_uuid  TEXT, size  INTEGER NOT NULL, downloaded_size  INTEGER NOT NULL, display_name  TEXT, create_time  INTEGER NOT NULL, dirty  INTEGER NOT NULL, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof EntityAttach)) return false;
        // Precondition: this uuid must be non-null because it is dereferenced directly; fileName
        // is compared null-safely on both sides.
        EntityAttach comp = (EntityAttach) o;
        return (uuid.equals(comp.uuid) && Objects.equals(fileName, comp.fileName));
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, fileName);
    }
}
