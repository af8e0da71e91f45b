/*
 * Adapts a WindowInsetsCompatListener to the platform insets listener. Incoming WindowInsets are
 * wrapped in WindowInsetsCompat for the given view and passed to the listener, and its result is
 * converted back to platform WindowInsets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final WindowInsetsCompatListener listener;

    public WindowInsetsListenerAdapter(View view, WindowInsetsCompatListener windowInsetsCompatListener) {
        this.view = view;
        this.listener = windowInsetsCompatListener;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat wrap = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
        return this.listener.onApplyWindowInsets(view, wrap).toWindowInsets();
    }
}
