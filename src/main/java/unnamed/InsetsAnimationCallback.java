/*
 * Base callback for insets animations. Subclasses must compute the insets for each progress step,
 * while prepare and end do nothing by default.
 */
package unnamed;

import java.util.List;

public abstract class InsetsAnimationCallback {
    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list);

    public void onEnd(InsetsAnimation animation) {
    }

    public void onPrepare(InsetsAnimation animation) {
    }
}
