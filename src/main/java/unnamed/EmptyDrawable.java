/*
 * A state-backed drawable whose draw method does nothing, so it renders nothing.
 */
package unnamed;

import android.graphics.Canvas;

public class EmptyDrawable extends StateDrawable {
    public EmptyDrawable(DrawableState state) {
        super(state);
    }

    @Override
    public final void draw(Canvas canvas) {
    }
}
