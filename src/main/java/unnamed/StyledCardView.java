/*
 * ProgressIndicatorSpec subclass with public stroke width, corner radius and elevation level
 * fields. Its initialize override does nothing, and its constructor only forwards to super.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class StyledCardView extends ProgressIndicatorSpec {
   public int strokeWidth;


   public int cornerRadius;
   public int elevationLevel;

   @Override
   public final void initialize() {
   }

   public StyledCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
