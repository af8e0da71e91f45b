/*
 * Models one row of the note table. The constructor gives each new note an empty title and a
 * random uuid, the accessors read and write the NoteBase fields, and createTable produces the
 * CREATE TABLE statement for that table. equals compares notes by uuid, and toString prints the
 * stored fields as name='value' pairs.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.NoteBase;
import unnamed.MessageFormats;
import unnamed.AppUtils4;

public class NoteEntity extends NoteBase {
    /**
     * Because uuid is set here, a note built with this constructor already has a primary key value
     * before it is saved, and title starts empty rather than null.
     */
    public NoteEntity() {
        this.title = "";
        this.uuid = AppUtils4.randomUuid();
    }

    /**
     * Returns true only when obj has exactly the same runtime class as this object and also passes
     * the EntityAttach check, and then compares the uuid strings. this.uuid must be non-null here,
     * which holds after construction unless setUuid(null) was called.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || !(obj instanceof EntityAttach)) {
            return false;
        }
        EntityAttach entity = (EntityAttach) obj;
        return this.uuid.equals(entity.uuid);
    }

    /**
     * The accessors below read or write NoteBase fields directly, with no validation, copying or
     * change tracking; setUuid, for example, replaces the value that equals and the uuid primary
     * key column rely on.
     */
    public String getAsrContent() {
        return this.asrContent;
    }

    public int getBackground() {
        return this.background;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getData1() {
        return this.data1;
    }

    public String getData10() {
        return this.data10;
    }

    public String getData2() {
        return this.data2;
    }

    public String getData3() {
        return this.data3;
    }

    public String getData4() {
        return this.data4;
    }

    public String getData5() {
        return this.data5;
    }

    public String getData6() {
        return this.data6;
    }

    public String getData7() {
        return this.data7;
    }

    public String getData8() {
        return this.data8;
    }

    public String getData9() {
        return this.data9;
    }

    public String getDescription() {
        return this.description;
    }

    public int getHandwriteBackground() {
        return this.handwriteBackground;
    }

    public int getHasAttach() {
        return this.hasAttach;
    }

    public int getHasRecord() {
        return this.hasRecord;
    }

    public int getHasTodo() {
        return this.hasTodo;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public String getSearchContent() {
        return this.searchContent;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleType() {
        return this.titleType;
    }

    public int getType() {
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAsrContent(String asrContent) {
        this.asrContent = asrContent;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData10(String data10) {
        this.data10 = data10;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public void setData6(String data6) {
        this.data6 = data6;
    }

    public void setData7(String data7) {
        this.data7 = data7;
    }

    public void setData8(String data8) {
        this.data8 = data8;
    }

    public void setData9(String data9) {
        this.data9 = data9;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHandwriteBackground(int handwriteBackground) {
        this.handwriteBackground = handwriteBackground;
    }

    public void setHasAttach(int hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setHasRecord(int hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setHasTodo(int hasTodo) {
        this.hasTodo = hasTodo;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints the stored fields but not note_uuid, html_content_uuid or dirty, which are table
     * columns with no accessor here; data10 and the closing brace are passed to
     * MessageFormats.appendPair.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoteEntity{, uuid='").append(this.uuid).append("', title='");
        sb.append(this.title).append("', type=").append(this.type).append(", hasAttach=");
        sb.append(this.hasAttach).append(", createTime=").append(this.createTime);
        sb.append(", modifyTime=").append(this.modifyTime).append(", description='");
        sb.append(this.description).append("', htmlContent='").append(this.htmlContent);
        sb.append("', searchContent='").append(this.searchContent).append("', hasTodo=");
        sb.append(this.hasTodo).append(", hasRecord=").append(this.hasRecord);
        sb.append(", background=").append(this.background).append(", handwriteBackground=");
        sb.append(this.handwriteBackground).append(", titleType='").append(this.titleType);
        sb.append("', asrContent='").append(this.asrContent).append("', data1='").append(this.data1);
        sb.append("', data2='").append(this.data2).append("', data3='").append(this.data3);
        sb.append("', data4='").append(this.data4).append("', data5='").append(this.data5);
        sb.append("', data6='").append(this.data6).append("', data7='").append(this.data7);
        sb.append("', data8='").append(this.data8).append("', data9='").append(this.data9);
        sb.append("', data10='");
        return MessageFormats.appendPair(this.data10, "'}", sb);
    }

    /**
     * Builds the statement in two stages: the column definitions are joined with ", " into one
     * string, such as "uuid TEXT NOT NULL PRIMARY KEY, note_uuid TEXT, ...", then that string and
     * the closing parenthesis are added after the opening text through MessageFormats.appendPair,
     * and the resulting SQL is wrapped in a new StringBuilder.
     */
    public static StringBuilder createTable() {
        StringBuilder sb = new StringBuilder();
        // IF NOT EXISTS makes the statement do nothing when the table already exists, so editing
        // the column array below does not change a table that was already created.
        sb.append("CREATE TABLE IF NOT EXISTS note (");
        // Column names are snake_case and are not a one-to-one copy of the accessors; note_uuid,
        // html_content_uuid and dirty have none here. Every NOT NULL column needs a value on
        // insert, and a second row with an existing uuid violates the primary key.
        String[] columns = {
        	"uuid TEXT NOT NULL PRIMARY KEY",
        	"note_uuid TEXT",
        	"title TEXT",
        	"type INTEGER NOT NULL",
        	"has_attachment INTEGER NOT NULL",
        	"create_time INTEGER NOT NULL",
        	"modify_time INTEGER NOT NULL",
        	"description TEXT",
        	"html_content TEXT",
        	"html_content_uuid TEXT",
        	"search_content TEXT",
        	"has_todo INTEGER NOT NULL",
        	"has_record INTEGER NOT NULL",
        	"background INTEGER NOT NULL",
        	"handwrite_background INTEGER NOT NULL",
        	"title_type TEXT",
        	"asr_content TEXT",
        	"dirty INTEGER NOT NULL",
        	"data1 TEXT",
        	"data2 TEXT",
        	"data3 TEXT",
        	"data4 TEXT",
        	"data5 TEXT",
        	"data6 TEXT",
        	"data7 TEXT",
        	"data8 TEXT",
        	"data9 TEXT",
        	"data10 TEXT"
        };
        String sql = MessageFormats.appendPair(String.join(", ", columns), ")", sb);
        return new StringBuilder(sql);
    }
}
