/*
 * Corner drawer that builds a path around the given rectangle with every corner rounded by a fixed
 * 14-pixel radius, then draws it with the caller's paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Collections;

public final class RoundedCornerStrategy implements RoundedCornersDrawer {
    public final int classId;

    public RoundedCornerStrategy(int i) {
        this.classId = i;
    }

    public RoundedCornerStrategy() {
        this.classId = 5;
        Collections.emptyList();
        Collections.emptyList();
    }

    @Override
    public void drawRoundedCorners(Canvas canvas, Paint paint, RectF rect) {
        Path path = new Path();
        // The eight values are x and y radii for the four corners in turn. Since all are 14, each
        // corner is a circular arc.
        path.addRoundRect(rect, new float[]{14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
