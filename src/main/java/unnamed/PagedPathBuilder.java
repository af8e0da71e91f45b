/*
 * Builds a flat pathData list in which each segment is its numeric values followed by a
 * PathCommand. The constructor passes the raw input list to a PathSegmenter bound to this builder.
 * The helpers turn runs of numbers into command 8 curves, into single-value segments alternating
 * commands 6 and 7, or into a command 13 start point. ensureStart adds a point only while pathData
 * is still empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PagedPathBuilder extends PathBuilderBase {
    public int count;
    public final float baseX;
    public final float baseY;
    public final int index;

    public PagedPathBuilder(EntryOpener entryOpener, String str, String str2, int i, List list, int i2, int i3) {
        super(entryOpener, str, str2);
        this.count = 0;
        this.index = i;
        // The arguments cross here: the sixth becomes baseY and the seventh becomes baseX.
        this.baseY = i2;
        this.baseX = i3;
        this.pathData = new ArrayList();
        this.count = 0;
        // Parsing runs before the constructor returns, with this builder already holding an empty
        // pathData.
        new PathSegmenter(this).parse(list);
    }

    public static ArrayList partition(int i, List list) {
        // Integer division drops any tail shorter than i. For example, 10 values with i = 4 give
        // the groups [0,4) and [4,8), and the last two values are left out; i = 0 throws
        // ArithmeticException. Each group is a subList view of the input.
        int size = list.size() / i;
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(list.subList(i2 * i, (i2 + 1) * i));
        }
        return arrayList;
    }

    public final void addSegment(List list, PathCommand pathCommand) {
        // Values go first and then the command, so the command ends each segment in pathData.
        this.pathData.addAll(list);
        this.pathData.add(pathCommand);
    }

    public final void addSegments(List list, PathCommand pathCommand) {
        for (List segment : (List<List>) list) {
            addSegment(segment, pathCommand);
        }
    }

    public final List ensureStart(ArrayList arrayList, boolean z) {
        if (this.pathData.isEmpty()) {
            if (z) {
                // With z set, the first value plus baseX becomes the start's second coordinate and
                // is consumed. For [5, ...] with baseX 10, the segment is 0, 15 with command 13.
                addSegment(Arrays.asList(0.0F, Float.valueOf(((Number) arrayList.get(0)).floatValue() + this.baseX)), new PathCommand(13));
                return arrayList.subList(1, arrayList.size());
            }
            // Without z, the start is (0, baseY) and no input value is consumed.
            addSegment(Arrays.asList(0.0F, Float.valueOf(this.baseY)), new PathCommand(13));
        }
        return arrayList;
    }

    // Appends command 9 unless the last recorded command already is one.
    public final void closeSegment() {
        PathCommand last;
        if (this.count > 0) {
            last = (PathCommand) ListHelper.elementAt(1, this.pathData);
        } else {
            last = null;
        }
        PathCommand close = new PathCommand(9);
        if (last != null && !close.equals(last)) {
            addSegment(Collections.emptyList(), close);
        }
    }

    // Consumes groups of four (or a final five) values, alternating the orientation each time.
    public final void addAlternatingCurves(ArrayList arrayList, boolean z) {
        List rest = arrayList;
        while (rest.size() >= 4) {
            // A fifth value is taken only when exactly five remain. Nine values split as 4 then 5,
            // while six values use 4 and leave 2 unused.
            boolean hasExtra = rest.size() == 5;
            if (z) {
                addSegment(Arrays.asList(new Number[]{(Number) rest.get(0), 0, (Number) rest.get(1), (Number) rest.get(2),
                        hasExtra ? (Number) rest.get(4) : Integer.valueOf(0), (Number) rest.get(3)}), new PathCommand(8));
            } else {
                addSegment(Arrays.asList(new Number[]{0, (Number) rest.get(0), (Number) rest.get(1), (Number) rest.get(2),
                        (Number) rest.get(3), hasExtra ? (Number) rest.get(4) : Integer.valueOf(0)}), new PathCommand(8));
            }
            rest = rest.subList(hasExtra ? 5 : 4, rest.size());
            z ^= true;
        }
    }

    // Emits one value per segment, alternating between command 6 and command 7.
    public final void addAlternatingLines(ArrayList arrayList, boolean z) {
        List rest = arrayList;
        while (!rest.isEmpty()) {
            // For [a, b, c] with z true, this gives a with command 6, b with 7, and c with 6.
            addSegment(rest.subList(0, 1), new PathCommand(z ? 6 : 7));
            rest = rest.subList(1, rest.size());
            z ^= true;
        }
    }

    // Consumes groups of four values; a leading extra value is used only by the first group.
    public final void addAlignedCurves(ArrayList arrayList, boolean z) {
        boolean hasExtra;
        for (List rest = arrayList; rest.size() >= 4; rest = rest.subList(hasExtra ? 5 : 4, rest.size())) {
            // With 9 values, 9 % 4 = 1, so the first group takes 5 values and the next takes 4.
            // Unlike addAlternatingCurves, z keeps its value for every group.
            hasExtra = rest.size() % 4 == 1;
            if (z) {
                addSegment(Arrays.asList(new Number[]{(Number) rest.get(hasExtra ? 1 : 0), hasExtra ? (Number) rest.get(0) : Integer.valueOf(0),
                        (Number) rest.get(hasExtra ? 2 : 1), (Number) rest.get(hasExtra ? 3 : 2),
                        (Number) rest.get(hasExtra ? 4 : 3), 0}), new PathCommand(8));
            } else {
                addSegment(Arrays.asList(new Number[]{hasExtra ? (Number) rest.get(0) : Integer.valueOf(0), (Number) rest.get(hasExtra ? 1 : 0),
                        (Number) rest.get(hasExtra ? 2 : 1), (Number) rest.get(hasExtra ? 3 : 2), 0,
                        (Number) rest.get(hasExtra ? 4 : 3)}), new PathCommand(8));
            }
        }
    }

}
