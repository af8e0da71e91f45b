/*
 * Callback that renders its content onto a given Android Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawer {
    void draw(Canvas canvas);
}
