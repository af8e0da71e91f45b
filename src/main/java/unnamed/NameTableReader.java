/*
 * Reads a font's name table in three passes. It reads all header fields and name records in order,
 * then seeks to each record's string and decodes it with a charset chosen by platform and
 * encoding, then indexes the strings in nested maps by name id, platform, encoding and language.
 * From that index it picks fullName (id 1), subfamily (id 2) and postScriptName (id 6), each with
 * a fixed fallback order. getNameString only works after write has built recordMap.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NameTableReader extends ChunkWriter {
    public ArrayList records;
    public HashMap recordMap;
    public String subfamily;
    /**
     * Filled by write. It stays null before that or when no record matches the fallback order.
     */
    public String fullName = null;
    public String postScriptName = null;

    public NameTableReader(FontFile font) {
        super(font);
        this.subfamily = null;
    }

    @Override // unnamed.ChunkWriter
    public final void write(FontFile font, DataInput data) throws IOException {
        String nameString;
        String nameString2 = null;
        // The first and third header shorts are read only to advance the stream, and the second is
        // the record count.
        data.readUnsignedShort();
        int count = data.readUnsignedShort();
        data.readUnsignedShort();
        // Each record is six unsigned shorts, 12 bytes in all. Every record is read before any
        // string, so the later seeks cannot disturb record parsing.
        this.records = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            NameEntry record = new NameEntry();
            record.platformId = data.readUnsignedShort();
            record.encodingId = data.readUnsignedShort();
            record.languageId = data.readUnsignedShort();
            record.nameId = data.readUnsignedShort();
            record.stringLength = data.readUnsignedShort();
            record.stringOffset = data.readUnsignedShort();
            this.records.add(record);
        }
        Iterator it = this.records.iterator();
        while (it.hasNext()) {
            NameEntry record = (NameEntry) it.next();
            // A record whose offset lies past this chunk's length gets a null string. Otherwise,
            // with 3 records, strings start at offset + 6 + 36 = offset + 42, plus the record's
            // own offset.
            if (record.stringOffset > this.length) {
                record.string = null;
            } else {
                // string storage follows the 6-byte header and the 12-byte records
                data.seek(this.offset + 6L + (count * 12) + record.stringOffset);
                // The default covers every pair not matched below, including platform 1 and
                // platform 3 encodings other than 0 and 1.
                Charset charset = FontCharsets.standard;
                int platformId = record.platformId;
                int encodingId = record.encodingId;
                if (platformId == 3) {
                    if (encodingId == 0 || encodingId == 1) {
                        charset = FontCharsets.unicode;
                    }
                } else if (platformId == 0) {
                    charset = FontCharsets.unicode;
                } else if (platformId == 2) {
                    if (encodingId == 0) {
                        charset = FontCharsets.platform2Encoding0;
                    } else if (encodingId == 1) {
                        charset = FontCharsets.platform2Encoding1;
                    }
                }
                record.string = data.readString(record.stringLength, charset);
            }
        }
        // A record whose four ids repeat an earlier one overwrites the earlier string in the
        // innermost map.
        this.recordMap = new HashMap(this.records.size());
        Iterator it2 = this.records.iterator();
        while (it2.hasNext()) {
            NameEntry record = (NameEntry) it2.next();
            HashMap map = (HashMap) this.recordMap.get(Integer.valueOf(record.nameId));
            if (map == null) {
                map = new HashMap();
                this.recordMap.put(Integer.valueOf(record.nameId), map);
            }
            HashMap map2 = (HashMap) map.get(Integer.valueOf(record.platformId));
            if (map2 == null) {
                map2 = new HashMap();
                map.put(Integer.valueOf(record.platformId), map2);
            }
            HashMap map3 = (HashMap) map2.get(Integer.valueOf(record.encodingId));
            if (map3 == null) {
                map3 = new HashMap();
                map2.put(Integer.valueOf(record.encodingId), map3);
            }
            map3.put(Integer.valueOf(record.languageId), record.string);
        }
        // try platform 0 with encodings 4 down to 0, then platform 3 and platform 1
        int i4 = 4;
        while (true) {
            if (i4 < 0) {
                // Fallback uses language 1033 for platform 3 and language 0 for platform 1. If
                // both miss, fullName is null.
                nameString = getNameString(1, 3, 1, 1033);
                if (nameString == null) {
                    nameString = getNameString(1, 1, 0, 0);
                }
                break;
            } else {
                String nameString3 = getNameString(1, 0, i4, 0);
                if (nameString3 != null) {
                    nameString = nameString3;
                    break;
                }
                i4--;
            }
        }
        this.fullName = nameString;
        // Subfamily uses the same order, with name id 2.
        int i5 = 4;
        while (true) {
            if (i5 < 0) {
                nameString2 = getNameString(2, 3, 1, 1033);
                if (nameString2 == null) {
                    nameString2 = getNameString(2, 1, 0, 0);
                }
                break;
            } else {
                nameString2 = getNameString(2, 0, i5, 0);
                if (nameString2 != null) {
                    break;
                } else {
                    i5--;
                }
            }
        }
        this.subfamily = nameString2;
        // Tries platform 1 first and platform 3 second, which is the reverse of the two searches
        // above, and never looks at platform 0.
        String nameString4 = getNameString(6, 1, 0, 0);
        this.postScriptName = nameString4;
        if (nameString4 == null) {
            this.postScriptName = getNameString(6, 3, 1, 1033);
        }
        String str = this.postScriptName;
        if (str != null) {
            // Trims surrounding whitespace, and a null name stays null.
            this.postScriptName = str.trim();
        }
        // Set only after all three names are assigned.
        this.finished = true;
    }

    /**
     * Returns null when any of the four map levels is missing or the stored string is null.
     * recordMap is null until write runs, so calling this earlier throws.
     */
    public final String getNameString(int nameId, int platformId, int encodingId, int langugageId) {
        // The int arguments autobox to Integer, which matches the Integer.valueOf keys stored by
        // write.
        Map map = (Map) this.recordMap.get(nameId);
        if (map == null) {
            return null;
        }
        Map map2 = (Map) map.get(platformId);
        if (map2 == null) {
            return null;
        }
        Map map3 = (Map) map2.get(encodingId);
        if (map3 == null) {
            return null;
        }
        return (String) map3.get(langugageId);
    }
}
