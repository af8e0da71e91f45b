package unnamed;

import android.view.View;

import com.hihonor.android.view.ViewEx;

/**
 * Follows a blurred window view (kind 1, from SmallWindowUtils.setBlurBackground): when the view
 * leaves its window the view blur is turned off and the listener removes itself, so a detached
 * side bar or float page keeps no blur.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final int kind;

    public ViewAttachListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewEx.setBlurEnabled(view, false);
        view.removeOnAttachStateChangeListener(this);
    }
}
