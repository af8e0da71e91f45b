/*
 * View binding for the divider_line_horizontal_dark layout; it exposes only its root view, so bind
 * needs no child lookups and no casts.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aiso.ui.R;

import androidx.viewbinding.ViewBinding;

public final class DividerLineHorizontalDarkBinding implements ViewBinding {
    private final View rootView;

    public static DividerLineHorizontalDarkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DividerLineHorizontalDarkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and added only when attachToParent is set, which then requires a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.divider_line_horizontal_dark, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    private DividerLineHorizontalDarkBinding(View view) {
        this.rootView = view;
    }

    public static DividerLineHorizontalDarkBinding bind(View view) {
        if (view != null) {
            return new DividerLineHorizontalDarkBinding(view);
        }
        // Only a null view is rejected; a view of any type is accepted as the root.
        throw new NullPointerException("rootView");
    }
}
