/*
 * Maps a location through a list of RangeMapping entries, checked in list order. The first range
 * whose inclusive oldStart to oldEnd span contains the location moves it by newStart minus
 * oldStart. A location that falls in no range goes to the parent class's map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class FormatRangeMap extends ParameterizedBaseEngine {
    public int format;
    public ArrayList ranges;

    @Override
    public final int map(int loc) {
        Iterator it = ranges.iterator();
        while (it.hasNext()) {
            RangeMapping range = (RangeMapping) it.next();
            int rangeOldStart = range.oldStart;
            if (loc >= rangeOldStart) {
                int rangeOldEnd = range.oldEnd;
                if (loc <= rangeOldEnd) {
                    if (loc < rangeOldStart || loc > rangeOldEnd) {
                        return 0;
                    }
                    // For example, oldStart 10, oldEnd 20, newStart 100 and loc 15 give 105.
                    return (loc - rangeOldStart) + range.newStart;
                }
            }
        }
        return super.map(loc);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        GlLogger.appendClassName(FormatRangeMap.class, sb, "[format=");
        sb.append(format);
        sb.append("]");
        return sb.toString();
    }

    public FormatRangeMap(boolean changeLast) {
        super(changeLast);
    }
}
