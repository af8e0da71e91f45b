/*
 * Binds prpr_expand_your_business, a LinearLayout root with an HwColumnLinearLayout, an HwToolbar,
 * two HwTextView titles and an HwRecyclerView. inflate produces the tree, and bind resolves the
 * five children by id in order. bind calls the private constructor only when all five are present,
 * so every public field of a returned binding is non-null.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class PrprExpandYourBusinessBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final HwColumnLinearLayout columnLinearLayout;

    public final HwToolbar extendToolbar;

    public final HwTextView recommendPrivacyTitle;

    public final HwTextView recommendPrivacyTitleDescribe;

    public final HwRecyclerView recyclerView;

    public static PrprExpandYourBusinessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PrprExpandYourBusinessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent supplies layout params only; attaching follows separately and needs a
        // non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.prpr_expand_your_business, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The two HwTextView parameters share a type, so order matters: the first is
     * recommend_privacy_title and the second recommend_privacy_title_describe.
     */
    private PrprExpandYourBusinessBinding(LinearLayout linearLayout, HwColumnLinearLayout hwColumnLinearLayout,
        HwToolbar hwToolbar, HwTextView hwTextView, HwTextView hwTextView2, HwRecyclerView hwRecyclerView) {
        this.rootView = linearLayout;
        this.columnLinearLayout = hwColumnLinearLayout;
        this.extendToolbar = hwToolbar;
        this.recommendPrivacyTitle = hwTextView;
        this.recommendPrivacyTitleDescribe = hwTextView2;
        this.recyclerView = hwRecyclerView;
    }

    public static PrprExpandYourBusinessBinding bind(View view) {
        // Lookups run column_linear_layout, extend_toolbar, recommend_privacy_title,
        // recommend_privacy_title_describe, recyclerView, each nested inside the previous null
        // check, so the first missing child stops the rest.
        int id = R.id.column_linear_layout;
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) CoroutineResult.findChildViewById(id, view);
        if (hwColumnLinearLayout != null) {
            id = R.id.extend_toolbar;
            HwToolbar hwToolbar = (HwToolbar) CoroutineResult.findChildViewById(id, view);
            if (hwToolbar != null) {
                id = R.id.recommend_privacy_title;
                HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                if (hwTextView != null) {
                    id = R.id.recommend_privacy_title_describe;
                    HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                    if (hwTextView2 != null) {
                        id = R.id.recyclerView;
                        HwRecyclerView hwRecyclerView = (HwRecyclerView) CoroutineResult.findChildViewById(id, view);
                        if (hwRecyclerView != null) {
                            // The root is cast only after all five lookups succeed; a root that is
                            // not a LinearLayout throws ClassCastException here.
                            return new PrprExpandYourBusinessBinding((LinearLayout) view, hwColumnLinearLayout,
                                hwToolbar, hwTextView, hwTextView2, hwRecyclerView);
                        }
                    }
                }
            }
        }
        // id was overwritten just before the failing lookup, so a missing recyclerView, for
        // example, reports R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
