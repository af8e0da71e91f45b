package com.hihonor.uikit.hnsnackbar.widget;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/** Stand-in for the UI kit snack bar: hands on to the material Snackbar. */
public final class HnSnackBar {
    private final Snackbar snackbar;

    private HnSnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /** Hears the snack bar go away, with the Snackbar dismiss event. */
    public abstract static class Callback {
        public void onDismissed(HnSnackBar snackBar, int event) {
        }
    }

    /** duration as Snackbar takes it: -2 until dismissed, -1 short, 0 long, or milliseconds. */
    public static HnSnackBar make(View view, CharSequence text, int duration) {
        return new HnSnackBar(Snackbar.make(view, text, duration));
    }

    public View getView() {
        return snackbar.getView();
    }

    public void setMarginBottom(int margin) {
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            snackbar.getView().setLayoutParams(params);
        }
    }

    public HnSnackBar setFirstAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public HnSnackBar addCallback(Callback callback) {
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                callback.onDismissed(HnSnackBar.this, event);
            }
        });
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
