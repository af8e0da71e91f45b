/*
 * Wraps a platform WindowInsetsController in an InsetsControllerImpl and toggles light status and
 * navigation bar appearance. When a Window is known, each toggle also updates the decor view's
 * system UI visibility flags before calling setSystemBarsAppearance. Listener registration is
 * delegated to the impl.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat
{
    public final InsetsControllerImpl impl;

    @Deprecated
    private WindowInsetsControllerCompat(WindowInsetsController insetsController)
    {
        // Built by wrap from a bare controller, so no window is recorded and the toggles only
        // update the controller.
        this.impl = new InsetsControllerImpl(insetsController,
                this,
                new SoftKeyboardHelper(insetsController));
    }

    public WindowInsetsControllerCompat(Window window,
                                        View view)
    {
        final WindowInsetsController controller = window.getInsetsController();
        final SoftKeyboardHelper compat = new SoftKeyboardHelper(view);
        final InsetsControllerImpl impl = new InsetsControllerImpl(controller, this, compat);
        // Only this constructor records the window, which turns on the decor-view flag updates in
        // the setters.
        impl.window = window;
        this.impl = impl;
    }

    public static WindowInsetsControllerCompat wrap(WindowInsetsController insetsController)
    {
        return new WindowInsetsControllerCompat(insetsController);
    }

    public void addOnControllableInsetsChangedListener(
            ControllableInsetsListener listener)
    {
        this.impl.addOnControllableInsetsChangedListener(listener);
    }

    public final void setLightStatusBars(boolean isLight)
    {
        final InsetsControllerImpl impl = this.impl;
        final WindowInsetsController controller = impl.insetsController;
        final Window window = impl.window;

        if (isLight)
        {
            if (window != null)
            {
                final View decorView = window.getDecorView();
                final int visibility = decorView.getSystemUiVisibility();
                // OR-ing sets this bit and the else branch masks it out, so the other visibility
                // flags keep their values.
                decorView.setSystemUiVisibility(visibility | 0x2000);
            }
            // setSystemBarsAppearance takes (value, mask): mask 8 limits the change to that bit,
            // which value 8 sets and value 0 clears.
            controller.setSystemBarsAppearance(8, 8);
        }
        else
        {
            if (window != null)
            {
                final View decorView = window.getDecorView();
                final int visibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(visibility & ~0x2000);
            }
            controller.setSystemBarsAppearance(0, 8);
        }
    }

    public final void setLightNavigationBars(boolean set)
    {
        final InsetsControllerImpl impl = this.impl;
        final WindowInsetsController controller = impl.insetsController;
        final Window window = impl.window;

        if (set)
        {
            if (window != null)
            {
                final View decorView = window.getDecorView();
                final int visibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(visibility | 0x10);
            }
            // Same (value, mask) pattern as the status bar, using 16 for the navigation bar bit.
            controller.setSystemBarsAppearance(16, 16);
        }
        else
        {
            if (window != null)
            {
                final View decorView = window.getDecorView();
                final int visibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(visibility & ~0x10);
            }
            controller.setSystemBarsAppearance(0, 16);
        }
    }

    public void removeOnControllableInsetsChangedListener(
            ControllableInsetsListener listener)
    {
        this.impl.removeOnControllableInsetsChangedListener(listener);
    }
}
