/*
 * Contract for drawing rounded corners into a rectangle with a given paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface RoundedCornersDrawer {
    void drawRoundedCorners(Canvas canvas, Paint paint, RectF rectF);
}
