package unnamed;

/**
 * Columns of a note row (NoteEntity): a rich-text note and its flags.
 */
public abstract class NoteBase {
    public String uuid;
    public String note_uuid;
    public String title;
    public int type;
    /** Stored in the has_attachment column. */
    public int hasAttach;
    public long createTime;
    public long modifyTime;
    public String description;
    public String htmlContent;
    public String htmlContentUuid;
    public String searchContent;
    public int hasTodo;
    public int hasRecord;
    public int background;
    public int handwriteBackground;
    public String titleType;
    public String asrContent;
    public int dirty;
    public String data1;
    public String data2;
    public String data3;
    public String data4;
    public String data5;
    public String data6;
    public String data7;
    public String data8;
    public String data9;
    public String data10;
}
