/*
 * Hands system window insets to the DrawerLayout it is set on, and any other view fails the cast.
 * It stores the insets and a positive-top-inset flag in w and x, relayouts, and returns the insets
 * with the system window part consumed.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        boolean hasTopInset = systemWindowInsetTop > 0;
        drawerLayout.w = windowInsets;
        drawerLayout.x = hasTopInset;
        // Drawing stays enabled when there is a top inset or a background.
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
