/*
 * Callback given a view, its insets and its initial padding; it returns the insets to pass on.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, RelativePadding initialPadding);
}
