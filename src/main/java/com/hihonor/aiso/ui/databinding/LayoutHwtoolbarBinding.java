/*
 * Binds layout_hwtoolbar, whose root FrameLayout holds an HwToolbar. bind needs only the toolbar
 * lookup to succeed, and the root doubles as the container field.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.android.widget.HwToolbar;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class LayoutHwtoolbarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final HwToolbar hwtoolbar;

    /**
     * Not a separate child: bind stores the root view here, so this field and getRoot() return the
     * same FrameLayout.
     */
    public final FrameLayout toolbarContainer;

    public static LayoutHwtoolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutHwtoolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent only supplies layout params here; adding to it is a separate step that needs
        // a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_hwtoolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private LayoutHwtoolbarBinding(FrameLayout frameLayout, HwToolbar hwToolbar, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.hwtoolbar = hwToolbar;
        this.toolbarContainer = frameLayout2;
    }

    public static LayoutHwtoolbarBinding bind(View view) {
        int id = R.id.hwtoolbar;
        HwToolbar hwToolbar = (HwToolbar) CoroutineResult.findChildViewById(id, view);
        if (hwToolbar != null) {
            // The view is cast to FrameLayout twice, once for rootView and once for
            // toolbarContainer, so a root of any other type throws ClassCastException.
            return new LayoutHwtoolbarBinding((FrameLayout) view, hwToolbar, (FrameLayout) view);
        }
        // Only R.id.hwtoolbar can appear in this message, since it is the sole lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
