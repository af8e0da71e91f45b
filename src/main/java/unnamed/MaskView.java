/*
 * Sets a mask rectangle and registers a listener for mask changes.
 */
package unnamed;

import android.graphics.RectF;

public interface MaskView {
    void setMaskRectF(RectF rectF);

    void setOnMaskChangedListener(OnMaskChangedListener listener);
}
