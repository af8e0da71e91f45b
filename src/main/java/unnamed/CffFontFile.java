/*
 * Holds a font's top dictionary, its name, a charset, per-glyph byte arrays and subroutine byte
 * arrays as public state. Subclasses turn one glyph's bytes into a path through readCharString,
 * and the bounding box is built from whatever list the dictionary holds under "FontBBox".
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class CffFontFile implements FontFile {

    public final LinkedHashMap topDict = new LinkedHashMap();
    public String name;
    public CffCharset charset;
    public byte[][] charStrings;
    public byte[][] subrs;

    @Override
    public final BoundingBox getFontBBox() {
        // Expects the FontBBox entry to be a List; any other type raises ClassCastException here.
        return new BoundingBox((List) this.topDict.get("FontBBox"));
    }

    public abstract PagedPathBuilder readCharString(int i) throws EOFException;

    @Override
    public final String getName() {
        return this.name;
    }

    public final void setData(FontData str) {
    }

    public void setCharset(CffCharset cffCharset) {
        this.charset = cffCharset;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[name=" + this.name + ", topDict=" + this.topDict + ", charset=" + this.charset + ", charStrings=" + Arrays.deepToString(this.charStrings) + "]";
    }

    /**
     * Null values are dropped, so absent entries never appear as keys; note the value comes first
     * and the key second.
     */
    public final void putTopDict(Object obj, String str) {
        if (obj != null) {
            this.topDict.put(str, obj);
        }
    }
}
