/*
 * Builds a box that stacks the first cell of each row of its GridBuilder as a column, each cell
 * set in a horizontal box as wide as the context's minDistance. The constructor only stores the
 * flag, grid and mode, and createChild does all the work. When there is no finite width, or when
 * mode is 2, it falls back to a single GridLabel.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;
import java.util.LinkedList;

public final class ChainCurveInterpolator extends LabelData {
    public static final SpaceAtom DEFAULT_WEIGHT = new SpaceAtom(1, 0.0f, 1.0f, 0.0f);
    public final GridBuilder layout;
    public final int mode;
    public final boolean reverse;

    public ChainCurveInterpolator(boolean reverse, GridBuilder gridBuilder, int mode) {
        this.reverse = reverse;
        this.layout = gridBuilder;
        this.mode = mode;
    }

    @Override // unnamed.LabelData
    public final Box createChild(LayoutContext ctx) {
        float f = ctx.minDistance;
        GridBuilder gridBuilder = this.layout;
        if (f == Float.POSITIVE_INFINITY || this.mode == 2) {
            return new GridLabel(this.reverse, gridBuilder, "", false).createChild(ctx);
        }
        VerticalBox box = new VerticalBox();
        LabelData lb = (LabelData) ((LinkedList) gridBuilder.rows.get(0)).get(0);
        // These are the default alignment codes for the first row: 2 in mode 1 and 0 otherwise. A
        // cell's own position overrides the default unless that position is -1.
        int i = this.mode == 1 ? 2 : 0;
        int i2 = lb.position;
        if (i2 == -1) {
            i2 = i;
        }
        box.add(new HorizontalBox(lb.createChild(ctx), f, i2));
        Box separator = DEFAULT_WEIGHT.createBox(ctx);
        int i3 = 1;
        int i4;
        while (true) {
            i4 = gridBuilder.rowIndex;
            // The middle rows are 1 through rowIndex-2. With rowIndex 4, the loop lays out rows 1
            // and 2 and leaves row 3 for the last-row step.
            if (i3 >= i4 - 1) {
                break;
            }
            LabelData lb2 = (LabelData) ((LinkedList) gridBuilder.rows.get(i3)).get(0);
            int i5 = lb2.position;
            if (i5 == -1) {
                i5 = 2;
            }
            box.add(separator);
            box.add(new HorizontalBox(lb2.createChild(ctx), f, i5));
            i3++;
        }
        // A one-row grid has no last row apart from its first, so nothing more is added.
        if (i4 > 1) {
            LabelData lb3 = (LabelData) ((LinkedList) gridBuilder.rows.get(i4 - 1)).get(0);
            int i6 = this.mode == 1 ? 2 : 1;
            int i7 = lb3.position;
            if (i7 == -1) {
                i7 = i6;
            }
            box.add(separator);
            box.add(new HorizontalBox(lb3.createChild(ctx), f, i7));
        }
        float f2 = box.height;
        float f3 = box.depth;
        // Splits the total extent evenly so the column is centered on the baseline; for example,
        // height 10 and depth 4 both become 7.
        box.height = (f2 + f3) / 2.0f;
        box.depth = box.height;
        return box;
    }
}
