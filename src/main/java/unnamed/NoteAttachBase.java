/*
 * Field-only base type for a note attachment. It holds identifiers linking it to other records,
 * file location, type and size data, ten generic string slots, and a dirty flag.
 */
package unnamed;

public abstract class NoteAttachBase {
    public String attachDetails;
    public int attachType;
    public String attachGroup;
    public String category;
    public String sub_category;
    public String contentUri;
    public long createTime;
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
    public int dirty;
    public String displayName;
    /**
     * Marked transient, so serializers that honour the modifier leave this field out.
     */
    public transient int downloadedSize;
    public String fileName;
    public String filePath;
    public String hash;
    public String mimetype;
    public String note_attach_uuid;
    public String parentUuid;
    public String uuid;
    public String rmsPoints;
    public int size;
}
