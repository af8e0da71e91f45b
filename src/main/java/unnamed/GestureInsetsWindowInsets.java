/*
 * Window-insets layer that adds system gesture insets. They are converted from the platform
 * WindowInsets on first use and then cached.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class GestureInsetsWindowInsets extends DisplayCutoutWindowInsets {
    public CompatInsets systemGestureInsets;

    @Override // unnamed.DisplayCutoutWindowInsets
    public CompatInsets getSystemGestureInsets() {
        // Converted on the first call and reused afterwards. The constructor starts the cache as
        // null.
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = CompatInsets.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override // unnamed.DisplayCutoutWindowInsets
    public WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        // The platform WindowInsets.inset returns a new object, so this instance's insets are left
        // unchanged.
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.inset(i, i2, i3, i4), null);
    }

    public GestureInsetsWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.systemGestureInsets = null;
    }
}
