package unnamed;

import java.util.HashMap;

/**
 * Plain public-field holder with no methods; its fields start out null or zero.
 */
public final class ReaderState {
    public HashMap headers;
    public String title;
    public int pageCount;
    public int pageIndex;
    public String[] tags;
    public ExportCallback loader;
    public HashMap params;
}
