/*
 * Mirrors a floating action button's scale and translation onto a bottom app bar through the bar's
 * members g and b and through BottomAppBar.g(bar). Each call that reaches b.n passes 0 unless the
 * button is visible. Translation is copied only while g is 1, and b is invalidated each time a
 * copied value actually changes.
 */
package unnamed;

import android.view.View;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarScaleListener implements ScaleChangeListener {
    public final BottomAppBar bar;

    public BottomAppBarScaleListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onScaleChanged(FloatingActionButton fab) {
        BottomAppBar appBar = this.bar;
        // The scale passed on is 0 unless the FAB is visible and g is 1.
        boolean showScale = fab.getVisibility() == View.VISIBLE && appBar.g == 1;
        float scale = 0.0F;
        if (showScale) {
            scale = fab.getScaleY();
        }

        appBar.b.n(scale);
    }

    public void onTranslationChanged(FloatingActionButton fab) {
        BottomAppBar appBar = this.bar;
        if (appBar.g == 1) {
            float fabTranslationX = fab.getTranslationX();
            // Comparing first means b is invalidated only when the value changes, not on every
            // callback.
            if (BottomAppBar.g(appBar).o != fabTranslationX) {
                BottomAppBar.g(appBar).o = fabTranslationX;
                appBar.b.invalidateSelf();
            }

            // Only upward movement counts: a translationY of -12 gives 12, while +5 clamps to 0.
            float fabTranslationY = Math.max(0.0F, -fab.getTranslationY());
            if (BottomAppBar.g(appBar).n != fabTranslationY) {
                BottomAppBar.g(appBar).V0(fabTranslationY);
                appBar.b.invalidateSelf();
            }

            float scale = 0.0F;
            if (fab.getVisibility() == View.VISIBLE) {
                scale = fab.getScaleY();
            }

            appBar.b.n(scale);
        }
    }
}
