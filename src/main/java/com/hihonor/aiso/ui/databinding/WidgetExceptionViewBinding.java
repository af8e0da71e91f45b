/*
 * Holds the views of the widget_exception_view layout. inflate creates the layout's RelativeLayout
 * root and can attach it to a parent, then passes it to bind. bind looks up four required children
 * by ID and keeps them in public final fields. getRoot returns the root so the caller can place it
 * on screen.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class WidgetExceptionViewBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final HwButton errorButton;
    public final HwImageView imageView;
    public final HwProgressBar progressBar;
    public final HwTextView textView;

    /**
     * With no parent there are no layout params from a container, and nothing is attached.
     */
    public static WidgetExceptionViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private WidgetExceptionViewBinding(RelativeLayout relativeLayout, HwButton hwButton, HwImageView hwImageView, HwProgressBar hwProgressBar, HwTextView hwTextView) {
        this.rootView = relativeLayout;
        this.errorButton = hwButton;
        this.imageView = hwImageView;
        this.progressBar = hwProgressBar;
        this.textView = hwTextView;
    }

    public static WidgetExceptionViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout params. Attaching is done by
        // the explicit addView below, and that call needs a non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.widget_exception_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Children are checked in the fixed order errorButton, imageView, progressBar, textView. The
     * ID of the first one missing goes into i and is reported. If the root is not a
     * RelativeLayout, the cast fails with ClassCastException instead.
     */
    public static WidgetExceptionViewBinding bind(View view) {
        int i;
        HwButton hwButton = (HwButton) CoroutineResult.findChildView(R.id.errorButton, view);
        if (hwButton != null) {
            HwImageView hwImageView = (HwImageView) CoroutineResult.findChildView(R.id.imageView, view);
            if (hwImageView != null) {
                HwProgressBar hwProgressBar = (HwProgressBar) CoroutineResult.findChildView(R.id.progressBar, view);
                if (hwProgressBar != null) {
                    HwTextView hwTextView = (HwTextView) CoroutineResult.findChildView(R.id.textView, view);
                    if (hwTextView != null) {
                        return new WidgetExceptionViewBinding((RelativeLayout) view, hwButton, hwImageView, hwProgressBar, hwTextView);
                    }
                    i = R.id.textView;
                } else {
                    i = R.id.progressBar;
                }
            } else {
                i = R.id.imageView;
            }
        } else {
            i = R.id.errorButton;
        }
        // getResourceName gives the full package:id/name form, so the message names the exact
        // missing view. For example, a layout without textView fails with "...:id/textView".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
