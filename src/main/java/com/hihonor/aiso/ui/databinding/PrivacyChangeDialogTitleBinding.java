/*
 * Binds privacy_change_dialog_title, an HwColumnLinearLayout root holding one HwTextView exposed
 * as cnTitle. Both inflate overloads funnel into bind, which looks up that text view and refuses
 * to build a binding without it.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class PrivacyChangeDialogTitleBinding implements ViewBinding {
    private final HwColumnLinearLayout rootView;

    public final HwTextView cnTitle;

    /**
     * No parent is given, so the inflated root gets no layout params from a container and is never
     * attached.
     */
    public static PrivacyChangeDialogTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PrivacyChangeDialogTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is done after inflation and
        // fails with NullPointerException if attachToParent is true and viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.privacy_change_dialog_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public HwColumnLinearLayout getRoot() {
        return this.rootView;
    }

    private PrivacyChangeDialogTitleBinding(HwColumnLinearLayout hwColumnLinearLayout, HwTextView hwTextView) {
        this.rootView = hwColumnLinearLayout;
        this.cnTitle = hwTextView;
    }

    public static PrivacyChangeDialogTitleBinding bind(View view) {
        // Only cn_title is required, so it is the only id the exception below can report.
        int id = R.id.cn_title;
        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
        if (hwTextView != null) {
            // The inflated root itself is cast to HwColumnLinearLayout; any other root type throws
            // ClassCastException.
            return new PrivacyChangeDialogTitleBinding((HwColumnLinearLayout) view, hwTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
