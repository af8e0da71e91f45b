package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Follows the keyboard while it slides in or out and reports, for every frame, how far it covers
 * the window above the navigation bar (0 when it is hidden).
 */
public final class InsetsAnimationCallbackAdapter extends WindowInsetsAnimation.Callback {
    public final IntConsumer listener;

    public InsetsAnimationCallbackAdapter(IntConsumer listener) {
        super(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP);
        this.listener = listener;
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        int imeBottom = insets.getInsets(WindowInsets.Type.ime()).bottom;
        int navigationBottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        this.listener.accept(Math.max(imeBottom - navigationBottom, 0));
        return insets;
    }
}
