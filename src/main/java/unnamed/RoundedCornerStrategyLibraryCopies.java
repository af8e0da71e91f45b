package unnamed;

// A piece of library internals that was copied into RoundedCornerStrategy, moved here because it
// needs the TeX layout's internal environment class, which the app's code does not build, and
// nothing in the app calls it: the scale of a layout context (RoundedCornerStrategy no longer
// implements CornerStrategy for it). This file stays out of the build (see README).

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.Collections;
import java.util.HashMap;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class RoundedCornerStrategyLibraryCopies implements CornerStrategy {
    public int classId;

    @Override
    public float getScale(LayoutContext layoutContext) {
        HashMap shapes;
        float layoutScale;
        // Both modes divide by the cell scale: 1.0660349 for mode 0, 1.0 otherwise. A scale of 2
        // gives about 0.533 or 0.5. A scale of 0 gives Infinity.
        switch (this.classId) {
            case 0:
                shapes = CellBase.shapes;
                layoutScale = layoutContext.cell.scale;
                return 1.0660349f / layoutScale;
            default:
                shapes = CellBase.shapes;
                layoutScale = layoutContext.cell.scale;
                return 1.0f / layoutScale;
        }
    }
}
