/*
 * Layer that draws nothing and always reports empty bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroRectShape extends AnimationHost {
   public ZeroRectShape(LottieDrawable drawable, AnimationSpec spec) {
      super(drawable, spec);
   }

   @Override
   public final void getBounds(RectF bounds, Matrix matrix, boolean applyParents) {
      super.getBounds(bounds, matrix, applyParents);
      // Runs after the superclass so that whatever bounds it computed are overwritten with an
      // all-zero rect.
      bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
   }
}
