/*
 * Wraps platform WindowInsets for the compat layer, forwarding consume and consumed queries to the
 * platform object and building the stable insets value lazily.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsImpl28 extends InsetsImplBase {

    public CompatInsets stableInsets;

    public InsetsImpl28(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.stableInsets = null;
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        // Consuming returns a new compat wrapper around the platform's result, created with a null
        // view; this object is left as it was.
        return WindowInsetsCompat.toWindowInsetsCompat(this.windowInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.windowInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final CompatInsets getStableInsets() {
        // Built on first call from the four platform stable insets and reused after that.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.windowInsets;
            this.stableInsets = CompatInsets.create(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.windowInsets.isConsumed();
    }
}
