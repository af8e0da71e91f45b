/*
 * Maps indices through a list of ranges while enabled, else defers to the base engine; toString
 * reports the format value.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeFormat extends ParameterizedBaseEngine {
    public ArrayList ranges;
    public int format;

    public RangeFormat(boolean prefixCoding) {
        super(prefixCoding);
    }

    @Override
    public final int mapIndex(int index) {
        if (enabled) {
            // The first range containing the index maps it relative to the range start
            for (IndexRange range : (ArrayList<IndexRange>) ranges) {
                int start = range.start;
                if (index >= start) {
                    int end = range.end;
                    if (index <= end) {
                        return index >= start && index <= end ? index - start + range.offset : 0;
                    }
                }
            }
        }
        // Reached when disabled or when no range holds the index.
        return super.mapIndex(index);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // GlLogger.appendClassName writes the class name with the "[format=" text; the format
        // number and a closing bracket follow.
        GlLogger.appendClassName(RangeFormat.class, stringBuilder, "[format=");
        stringBuilder.append(format);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
