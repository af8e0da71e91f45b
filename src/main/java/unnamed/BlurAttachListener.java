/*
 * Once its view is attached, sets the helper's window to full blur progress (1.0) with the mask
 * color enabled and blur mode 1; detaching leaves the window as it is.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.view.WindowManagerEx;

public final class BlurAttachListener implements View.OnAttachStateChangeListener {
    public final WindowBlurHelper helper;

    public BlurAttachListener(WindowBlurHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        ud3.w(v, "v");
        WindowBlurHelper helper = this.helper;
        WindowManagerEx.setBlurProgress(helper.window, 1.0f);
        WindowManagerEx.setMaskColorEnabled(helper.window, true);
        WindowManagerEx.setBlurMode(helper.window, 1);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ud3.w(v, "v");
    }
}
