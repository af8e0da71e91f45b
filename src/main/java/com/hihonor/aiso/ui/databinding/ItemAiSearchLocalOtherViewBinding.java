/*
 * Wraps the item_ai_search_local_other_view layout, whose ConstraintLayout root is the only view
 * exposed. No child views are looked up, so bind only null-checks and casts the root.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.aiso.ui.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchLocalOtherViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public static ItemAiSearchLocalOtherViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchLocalOtherViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_local_other_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemAiSearchLocalOtherViewBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static ItemAiSearchLocalOtherViewBinding bind(View view) {
        // A null root throws NullPointerException with the message rootView; a non-null root of a
        // class other than ConstraintLayout throws ClassCastException at the cast.
        if (view != null) {
            return new ItemAiSearchLocalOtherViewBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
